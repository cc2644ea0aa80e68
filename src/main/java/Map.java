/*
 * Builds map.txt from an ffmpeg input listing in mappa.txt, pairing each clip's position in the
 * joined stream with its source start. Each quoted input name is turned back into a time
 * ("0_01_05.mp4" becomes "0:01:05"). The Duration on the next line is added to the running total
 * that places the following clip.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class Map {
	public static void main(String[] args) throws IOException {
		PrintWriter writer = new PrintWriter("map.txt");
		BufferedReader in = new BufferedReader(new FileReader("mappa.txt"));
		String line = in.readLine();
		double timestamp = 0;
		String primo,secondo;
		while(line!=null) {
			if(line.contains("from")) {
				secondo = line.split("'")[1].replace(".mp4", "").replace("_", ":");
				line = in.readLine();
				primo = double2TS(timestamp+"");
				timestamp+=ts2Double(line.split(" ")[3].replace(",", ""));
				
				writer.println(primo+"->"+secondo);
				writer.flush();
			}
			line = in.readLine();
		}
		in.close();
		writer.close();
		
	}

	public static double ts2Double(String ts) {
		String[] temp = ts.split(":");
		return (Double.parseDouble(temp[0])*3600)+(Double.parseDouble(temp[1])*60)+Double.parseDouble(temp[2]);
	}
	/**
	 * The integer part becomes zero-padded h:m:s and the fraction keeps at most three digits
	 * without padding, so "3725.5" gives "01:02:05.5".
	 */
	public static String double2TS(String start) {
		int s = Integer.parseInt(start.split("\\.")[0]);
		int ore = s / 3600;
		int minuti = (s-(ore*3600))/60;
		int secondi = s-(ore*3600)-(minuti*60);
		return addZero(ore)+":"+addZero(minuti)+":"+addZero(secondi)+"."+mantissa(start.split("\\.")[1]);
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
}
