/*
 * Feeds Map a saved ffmpeg header log in mappa.txt and checks map.txt, which pairs each clip's
 * start in the joined video with its start in the original, read from the clip's file name.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

public class MapTest {
	@Test
	void mapsJoinedTimesToOriginal() throws Exception {
		Files.write(Path.of("mappa.txt"), List.of(
				"Input #0, mov,mp4,m4a,3gp,3g2,mj2, from '00_00_00.mp4':",
				"  Duration: 00:00:03.32, start: 0.000000, bitrate: 186 kb/s",
				"Input #0, mov,mp4,m4a,3gp,3g2,mj2, from '00_00_04.815.mp4':",
				"  Duration: 00:01:03.50, start: 0.000000, bitrate: 185 kb/s",
				"Input #0, mov,mp4,m4a,3gp,3g2,mj2, from '00_01_09.807.mp4':",
				"  Duration: 00:00:02.20, start: 0.000000, bitrate: 201 kb/s"));
		Map.main(new String[0]);
		// Joined starts are running sums of durations: 0, then 3.32, then 3.32 + 63.50 = 66.82.
		// The original start comes from the name, so 00_00_04.815 becomes 00:00:04.815.
		assertEquals(List.of("00:00:00.0->00:00:00", "00:00:03.32->00:00:04.815", "00:01:06.82->00:01:09.807"),
				Files.readAllLines(Path.of("map.txt")));
	}
}
