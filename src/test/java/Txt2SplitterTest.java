/*
 * End-to-end tests of Txt2Splitter. A generated video and its real silencedetect log drive the
 * cutting and durata modes, and hand-written logs fix how silence times and the tolerance pair
 * become splitter.txt ranges. The tests call the external ffmpeg and ffprobe tools, so both must
 * be on the PATH.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

public class Txt2SplitterTest {
	@TempDir
	static Path dir;

	/** A 12 s all-intra video, silent from 3 s to 5 s and from 8 s to 10 s, and its silencedetect log ris.txt. */
	@BeforeAll
	static void video() throws Exception {
		// -g 1 makes every frame a keyframe, so stream copies can cut at any time.
		esegui(dir.resolve("log.txt"), "ffmpeg", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=25:d=12", "-f", "lavfi",
				"-i", "sine=frequency=440:duration=12", "-af", "volume=enable='between(t,3,5)+between(t,8,10)':volume=0",
				"-g", "1", "-c:v", "libx264", "-c:a", "aac", "-shortest", dir.resolve("a.mp4").toString());
		// silencedetect reports on stderr, which esegui redirects into ris.txt.
		esegui(dir.resolve("ris.txt"), "ffmpeg", "-i", dir.resolve("a.mp4").toString(), "-af",
				"silencedetect=noise=-30dB:d=0.5", "-f", "null", "-");
	}

	static String esegui(Path errori, String... comando) throws Exception {
		// Stdin is closed so the tool cannot wait on it, and stdout is read in full before waitFor
		// so a full pipe cannot stall the process.
		Process p = new ProcessBuilder(comando).redirectError(errori.toFile()).start();
		p.getOutputStream().close();
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return out;
	}

	/**
	 * The third case uses a file name with an extra dot.
	 */
	@ParameterizedTest
	@CsvSource({"rapido,a.mp4", "lento,a.mp4", "rapido,lezione.1.mp4"})
	void cutsOneClipPerSoundPart(String modalita, String video, @TempDir Path d) throws Exception {
		Files.copy(dir.resolve("a.mp4"), d.resolve(video));
		Files.copy(dir.resolve("ris.txt"), d.resolve("ris.txt"));
		// A single comma-separated argument carries the video, tolerance pair, folder, preset,
		// mode and ffmpeg Duration line.
		Txt2Splitter.main(new String[] {video + ",0.2-0.3," + d + ",ultrafast," + modalita + ",Duration: 00:00:12.00"});
		File union = d.resolve("UNION_FOLDER").toFile();
		// Cutting may continue in child processes, so the test polls for up to 60 s until three
		// clips exist and no child process remains.
		long scadenza = System.currentTimeMillis() + 60000;
		while((union.list() == null || union.list().length < 3 || ProcessHandle.current().descendants().count() > 0)
				&& System.currentTimeMillis() < scadenza)
			Thread.sleep(100);
		String[] clip = union.list();
		Arrays.sort(clip);
		assertArrayEquals(new String[] {"00_00_00.mp4", "00_00_04.815.mp4", "00_00_09.807.mp4"}, clip);
		// The expected lengths follow the ranges: 8.310 - 4.815 = 3.495 and 12.0 - 9.807 = 2.193.
		double[] durate = {3.318, 3.495, 2.193};
		for(int i = 0; i < 3; i++) {
			// With csv=p=0, ffprobe is expected to print the two codec names and then the
			// duration, one per line.
			String[] probe = esegui(d.resolve("log.txt"), "ffprobe", "-show_entries", "format=duration:stream=codec_name",
					"-of", "csv=p=0", new File(union, clip[i]).toString()).split("\n");
			assertEquals(List.of("h264", "aac"), List.of(probe[0], probe[1]));
			assertEquals(durate[i], Double.parseDouble(probe[2]), 0.05);
		}
	}

	@Test
	void durataShowsClipCountAndLength() throws Throwable {
		// Here the length is given as plain seconds, 12, and the shared setup folder is used.
		List<String> messaggi = Dialoghi.messaggi(() -> Txt2Splitter.main(new String[] {"a.mp4,0.2-0.3," + dir + ",ultrafast,durata,12"}));
		assertEquals(List.of("00:00:00-00:00:03.318", "00:00:04.815-00:00:08.310", "00:00:09.807-00:00:12.0"),
				Files.readAllLines(dir.resolve("splitter.txt")));
		// The three ranges add up to roughly nine seconds of kept footage.
		assertEquals(List.of("UNION_FOLDER conterr\u00e0 3 clip", "Lo stream originale verr\u00e0 ridotto a circa:\n00:00:09.005"), messaggi);
	}

	/** Runs durata mode on a ris.txt whose first line is skipped and returns splitter.txt. */
	static List<String> splitter(Path d, String durata, String... ris) throws Throwable {
		Files.write(d.resolve("ris.txt"), List.of(ris));
		// Dialoghi dismisses the dialogs that durata mode shows.
		Dialoghi.messaggi(() -> Txt2Splitter.main(new String[] {"a.mp4,0.5-0.25," + d + ",ultrafast,durata," + durata}));
		return Files.readAllLines(d.resolve("splitter.txt"));
	}

	/**
	 * With 0.5-0.25, silence_end 2.5 becomes 2.0 and 7 becomes 6.5, while silence_start 6 becomes
	 * 6.25 and 4 becomes 4.25. The last clip ends at the given length, so 125 s appears as
	 * 00:02:05.0.
	 */
	@Test
	void splitterRules(@TempDir Path d) throws Throwable {
		// Silence from 0: no clip before it; minus tolerance on silence_end, plus on silence_start.
		assertEquals(List.of("00:00:02.0-00:00:06.25", "00:00:06.5-00:00:10.00"), splitter(d, "Duration: 00:00:10.00",
				"ffmpeg", "[silencedetect @ 0x1] silence_start: 0", "[silencedetect @ 0x1] silence_end: 2.5 | silence_duration: 2.5",
				"[silencedetect @ 0x1] silence_start: 6", "[silencedetect @ 0x1] silence_end: 7 | silence_duration: 1"));
		// Sound at the very start, and the full length in whole seconds.
		assertEquals(List.of("00:00:00-00:00:04.25", "00:00:04.5-00:02:05.0"), splitter(d, "125",
				"ffmpeg", "[silencedetect @ 0x1] silence_start: 4", "[silencedetect @ 0x1] silence_end: 5 | silence_duration: 1"));
	}
}
