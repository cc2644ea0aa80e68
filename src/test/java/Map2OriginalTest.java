/*
 * Runs Map2Original with an empty map.txt and captures what it prints to standard output,
 * expecting one ffmpeg mux command for each numbered video and audio pair.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

public class Map2OriginalTest {
	@Test
	void prints316MuxCommands() throws Exception {
		// This absolute path means the test runs only where that folder exists.
		Files.write(Path.of("C:\\Navigator\\C_Zoom\\movie\\map2video\\map.txt"), new byte[0]);
		PrintStream out = System.out;
		ByteArrayOutputStream stampato = new ByteArrayOutputStream();
		System.setOut(new PrintStream(stampato));
		try {
			Map2Original.main(new String[0]);
		} finally {
			// Restored in finally so a failure in main still leaves System.out intact.
			System.setOut(out);
		}
		String[] righe = stampato.toString().split("\n");
		// 316 lines are expected, for pairs 1 through 316, checked at both ends.
		assertEquals(316, righe.length);
		assertEquals("ffmpeg -i \"video/v (1).mp4\" -i \"audio/a (1).m4a\" -c copy -map 0:v:0 -map 1:a:0 tmp1.mp4", righe[0]);
		assertEquals("ffmpeg -i \"video/v (316).mp4\" -i \"audio/a (316).m4a\" -c copy -map 0:v:0 -map 1:a:0 tmp316.mp4", righe[315]);
	}
}
