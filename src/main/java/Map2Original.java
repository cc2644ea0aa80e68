/*
 * Prints to standard output one ffmpeg command for each index from 1 to 316 inclusive. Each
 * command pairs the video of one numbered file with the audio of the matching one by stream copy.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Map2Original {
	public static void main(String[] args) throws IOException {
		PrintWriter writer = new PrintWriter(new FileWriter("C:\\Navigator\\C_Zoom\\movie\\map2video\\splitter.txt", true));
		
		BufferedReader in = new BufferedReader(new FileReader("C:\\Navigator\\C_Zoom\\movie\\map2video\\map.txt"));
		for (int i = 1; i <= 316; i++) {
			System.out.println("ffmpeg -i \"video/v ("+i+").mp4\" -i \"audio/a ("+i+").m4a\" -c copy -map 0:v:0 -map 1:a:0 tmp"+i+".mp4");
		}
		writer.close();
		in.close();
	}
}
