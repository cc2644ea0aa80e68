/*
 * Turns an ffmpeg silencedetect log (ris.txt) into splitter.txt, a list of "start-end" spans of
 * sound. It then either reports the total kept length or starts ApriFile to cut the spans. Each
 * silence_start, moved later by the plus tolerance, closes the current span, and each silence_end,
 * moved earlier by the minus tolerance, opens the next. The stream duration closes the last span.
 * SoloDurata reads download_path, so main must set the static fields first.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

public class Txt2Splitter{
	public static String nome="a.mp4";
	public static double tollerance = 0.5;
	public static String download_path="C:/Navigator/Zaltro/silencer/";
	public static String preset="";
	public static String modalita="";
	public static String maxdur = "0";
	/**
	 * silence_start closes a clip, and silence_end opens the next one.
	 */
	public static void main(String[] args) throws IOException, InterruptedException{
		// args[0]: nome,tolleranzaMeno-tolleranzaPiu,percorso,preset,modalita,durata
		String data = args[0];
		
		nome = data.split(",")[0];
		String tollerance_ = data.split(",")[1];
		Double tollerance_minus = Double.parseDouble(tollerance_.split("-")[0]);
		Double tollerance_plus = Double.parseDouble(tollerance_.split("-")[1]);
		download_path=data.split(",")[2];
		preset=data.split(",")[3];
		modalita=data.split(",")[4];
		// A value holding "Duration:" is kept once that label and all spaces are removed;
		// otherwise it is taken as whole seconds, so "3725" becomes "01:02:05.0".
		if(data.split(",")[5].contains("Duration"))
			maxdur=data.split(",")[5].replace("Duration:", "").replace(" ", "");
		else
			maxdur=double2TS(data.split(",")[5]+".0");
			
		
		PrintWriter aux = new PrintWriter(download_path+"/splitter.txt");
		BufferedReader in = new BufferedReader(new FileReader(download_path+"/ris.txt"));
		
		String line = in.readLine();
		String start="",end="";
		boolean primo=true;
		// The first line of ris.txt is read and dropped before the loop.
		line=in.readLine();
		while(line!=null) {
			if(line.contains("silence_start: ")) {
				// Index 4 of the space split is the number after the "silence_start:" label. A
				// value of "0" means silence at the very start, so no span is closed.
				start = line.split(" ")[4];
				if(start.contentEquals("0")) {
					line = in.readLine();
					continue;
				}
				if(primo) {
					aux.print("00:00:00-");
					aux.flush();
					primo=false;
				}
				// With tollerance_plus 0.5, silence starting at 12.25 ends the span at
				// "00:00:12.75".
				start = Double.toString(Double.parseDouble(start)+tollerance_plus);
				int s = Integer.parseInt(start.split("\\.")[0]);
				int ore = s / 3600;
				int minuti = (s-(ore*3600))/60;
				int secondi = s-(ore*3600)-(minuti*60);
				aux.println(addZero(ore)+":"+addZero(minuti)+":"+addZero(secondi)+"."+mantissa(start.split("\\.")[1]));
				aux.flush();
			}
			if(line.contains("silence_end: ")) {
				end = line.split(" ")[4];
				// With tollerance_minus 0.5, silence ending at 15.5 opens the next span as
				// "00:00:15.0-".
				end = Double.toString(Double.parseDouble(end)-tollerance_minus);
				int s = Integer.parseInt(end.split("\\.")[0]);
				int ore = s / 3600;
				int minuti = (s-(ore*3600))/60;
				int secondi = s-(ore*3600)-(minuti*60);
				aux.print(addZero(ore)+":"+addZero(minuti)+":"+addZero(secondi)+"."+mantissa(end.split("\\.")[1])+"-");
				aux.flush();
				if(primo) {
					primo=false;
				}
			}
			line = in.readLine();
		}
		aux.print(maxdur);
		aux.flush();
		in.close();
		aux.close();
		
		
		
		if(modalita.contentEquals("durata")) {
			SoloDurata soloDurata = new SoloDurata();
			// run() is called directly, so the total is ready on this thread before ris is
			// formatted.
			soloDurata.run();
			int s = Integer.parseInt(soloDurata.ris.split("\\.")[0]);
			int ore = s / 3600;
			int minuti = (s-(ore*3600))/60;
			int secondi = s-(ore*3600)-(minuti*60);
			String durata = addZero(ore)+":"+addZero(minuti)+":"+addZero(secondi)+"."+mantissa(soloDurata.ris.split("\\.")[1]);
			JOptionPane.showConfirmDialog(null,"Lo stream originale verr\u00e0 ridotto a circa:\n"+durata);
			
			
			
		}else {
		
			new Thread(new ApriFile(download_path+"/splitter.txt",modalita,download_path,nome,preset)).start();//eseguo lo script di TAGLIO con le opzioni scelte
		}
	}
	
	public static String addZero(int num) {
		if(num<10)
			return "0"+num;
		return Integer.toString(num);
	}
	public static String mantissa(String num) {
		if(num.length()>3)
			return num.substring(0, 3);
		return num;
	}
	public static String double2TS(String start) {
		int s = Integer.parseInt(start.split("\\.")[0]);
		int ore = s / 3600;
		int minuti = (s-(ore*3600))/60;
		int secondi = s-(ore*3600)-(minuti*60);
		return addZero(ore)+":"+addZero(minuti)+":"+addZero(secondi)+"."+mantissa(start.split("\\.")[1]);
	}
}
