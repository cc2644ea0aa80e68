/*
 * Checks the time helpers: converti pads a missing hour field, durata subtracts two split
 * timestamps, and fileLength is expected to return the line count of a splitter file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AusiliarieTest {
	@Test
	void timeRules(@TempDir Path dir) throws Exception {
		assertEquals("0:05:30", Ausiliarie.converti("5:30"));
		assertEquals("0:12:30", Ausiliarie.converti("12:30"));
		assertEquals("1:05:30", Ausiliarie.converti("1:05:30"));
		// 1:20.5 is 80.5 s and 1:05 is 65 s, so the gap is 15.5.
		assertEquals("15.5", Ausiliarie.durata("1:05".split(":"), "1:20.5".split(":")));
		// 01:02:08 is 3728 s, and 3728 minus 4.75 gives 3723.25.
		assertEquals(3723.25, Float.parseFloat(Ausiliarie.durata("00:00:04.75".split(":"), "01:02:08".split(":"))), 1e-3);
		Path file = dir.resolve("splitter.txt");
		Files.write(file, List.of("00:00:00-00:00:03.318", "00:00:04.815-00:00:08.310", "00:00:12.0"));
		// The file has three lines, one of them a lone time with no range, and three are expected.
		assertEquals(3, Ausiliarie.fileLength(file.toString()));
	}
}
