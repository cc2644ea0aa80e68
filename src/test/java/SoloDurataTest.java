/*
 * Sums clip lengths from a splitter file and checks the clip count that a dialog reports.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SoloDurataTest {
	@Test
	void sumsAndCountsClipLines(@TempDir Path dir) throws Throwable {
		Path file = dir.resolve("splitter.txt");
		// The lines mix text after a range, a lone time, an open range and a plain range.
		Files.write(file, List.of("1:00-1:30 testo ignorato", "00:01:00-00:01:10.5", "00:00:12.0", "00:02:00-", "00:03:00-00:04:00"));
		double[] secondi = new double[1];
		// The array lets the lambda hand back the result, and Dialoghi closes the count dialog.
		List<String> messaggi = Dialoghi.messaggi(() -> secondi[0] = SoloDurata.calcolaSec(file.toString()));
		// 40.5 is 30 s from 1:00-1:30 plus 10.5 s from the second range.
		assertEquals(40.5, secondi[0], 1e-9);
		assertEquals(List.of("UNION_FOLDER conterr\u00e0 3 clip"), messaggi);
	}
}
