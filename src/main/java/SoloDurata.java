/*
 * Sums the lengths of the "start-end" spans in splitter.txt under Txt2Splitter.download_path and
 * shows how many clips were counted in a dialog. run() stores the total seconds as a string in
 * ris, which stays null if the file can't be read.
 */
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JOptionPane;

public class SoloDurata extends Thread{


	public String ris;
	
	@Override
	public void run() {
		try {
			ris = Double.toString(calcolaSec(Txt2Splitter.download_path+"/splitter.txt"));
		} catch (HeadlessException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static double calcolaSec(String nome) throws IOException {
		FileReader fr = new FileReader(nome);
		BufferedReader in = new BufferedReader(fr);
		String line = in.readLine();
		double secondi = 0;
		double starts =0;
		double ends = 0;
		int num = 0;
		while(line!=null) {
			if(!line.contains("-")) {
				line = in.readLine();
				continue;
			}
			num++;
			
			String[] start,end;
			// When the first space-separated token has no second part, the whole line is split
			// instead. A line with nothing after the dash ends the loop, though it was already
			// counted.
			try{
				
				start = line.split(" ")[0].split("-")[0].split(":");
				end = line.split(" ")[0].split("-")[1].split(":");
			}catch(ArrayIndexOutOfBoundsException ee) {
				
				start = line.split("-")[0].split(":");
				if(line.split("-").length==1)
					break;
				end = line.split("-")[1].split(":");
			}
			if(start.length==2)
				starts = Integer.parseInt(start[0])*60+Integer.parseInt(start[1]);
			else {
				starts = (Integer.parseInt(start[0])*3600+Integer.parseInt(start[1])*60+Double.parseDouble(start[2]));
			}
			if(end.length==2)
				ends = Integer.parseInt(end[0])*60+Integer.parseInt(end[1]);
			else {
				ends = (Integer.parseInt(end[0])*3600+Integer.parseInt(end[1])*60+Double.parseDouble(end[2]));
			}
			// For "00:00:00-00:01:05.5" this adds 65.5 seconds.
			secondi = secondi + ends - starts;
			line = in.readLine();
		}
		JOptionPane.showConfirmDialog(null, "UNION_FOLDER conterr\u00e0 "+num+" clip");
		in.close();
		return secondi;
	}
}
