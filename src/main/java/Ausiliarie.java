/*
 * Time-string helpers for the cutting step. converti pads a short "m:ss" or "mm:ss" start to hour
 * form, durata returns end minus start in seconds as a float string, and fileLength counts lines.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Ausiliarie {
	private Ausiliarie() {
		
	}
	
	public static String converti(String s) {
		switch(s.length()) {
		case 4:
			return "0:0"+s;
		case 5:
			return "0:"+s;
		case 6:
			return s;
		default:
			return s;
		}
	}
	
	/**
	 * Parts split on ':' are read as m:s or h:m:s, and any other count adds nothing, so "1:05" to
	 * "00:01:30.5" gives 90.5 − 65 = "25.5".
	 */
	public static String durata(String[] inizio, String[] fine) {
		float t_i=0,t_f=0;
		switch(inizio.length) {
		case 2:
			t_i+=Float.parseFloat(inizio[1])+(Float.parseFloat(inizio[0])*60.0);
			break;
		case 3:
			t_i+=Float.parseFloat(inizio[2])+(Float.parseFloat(inizio[1])*60.0)+(Float.parseFloat(inizio[0])*3600.0);
			break;
		}
		
		switch(fine.length) {
		case 2:
			t_f+=Float.parseFloat(fine[1])+(Float.parseFloat(fine[0])*60.0);
			break;
		case 3:
			t_f+=Float.parseFloat(fine[2])+(Float.parseFloat(fine[1])*60.0)+(Float.parseFloat(fine[0])*3600.0);
			break;
		}
		return Float.toString((t_f-t_i));
	}
	
	public static int fileLength(String nome) throws IOException {
		FileReader fr = new FileReader(nome);
		BufferedReader in = new BufferedReader(fr);
		String line = in.readLine();
		int i=0;
		while(line!=null) {
			i++;
			line = in.readLine();
		}
		in.close();
		return i;
	}
}
