/*
 * Turns a list of "start-end" lines into clips by launching one ffmpeg process per line, each
 * cutting that span from the source video into percorsofile/UNION_FOLDER. run() reads the list,
 * pads the start time with Ausiliarie.converti and derives the length with Ausiliarie.durata. It
 * then picks stream copy for mode "rapido", or otherwise a libx264/aac re-encode with the given
 * preset. Processes run side by side, but every tenth one is waited on to pace the launches.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.text.html.HTML;

/**
 * Reads "start-end" lines from nome and starts one ffmpeg cut per line. Each clip goes to
 * percorsofile/UNION_FOLDER, named by its start time with ':' turned into '_' and given nomevideo's
 * extension.
 */
public class ApriFile extends HTML.Tag implements Runnable{

	private String nome;
	private String mode;
	private String percorsofile;
	private String nomevideo;
	private String preset;

	public ApriFile(String nome, String mode, String percorsofile, String nomevideo, String preset) {
		this.nome = nome;
		this.mode = mode;
		this.percorsofile = percorsofile;
		this.nomevideo = nomevideo;
		this.preset = preset;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		new File(percorsofile+"/UNION_FOLDER").mkdirs();
		try {
			FileReader fr = new FileReader(nome);
			BufferedReader in = new BufferedReader(fr);
			String line = in.readLine();
			String inizio,fine;
			int burst = 10;
			while(line!=null) {
				if(!line.contains("-")) {
					line = in.readLine();
					continue;
				}
				// Only the text before the first space counts, so a line "1:05-1:30 note" yields
				// inizio "1:05" and fine "1:30". converti turns the start into "0:01:05" and
				// durata gives "25.0"; with nomevideo "a.mp4" the clip is named "0_01_05.mp4".
				line = line.split(" ")[0];
				// rimuove il BOM UTF-8 letto come testo
				inizio = line.split("-")[0].replace("\u00ef\u00bb\u00bf", "");
				fine = line.split("-")[1];
				String [] command;
				try {

					if(mode.contentEquals("rapido")) {
						command = new String[] { "ffmpeg", "-ss", Ausiliarie.converti(inizio), "-i", nomevideo, "-c", "copy", "-t", Ausiliarie.durata(inizio.split(":"),fine.split(":")), percorsofile+"/UNION_FOLDER/"+
								Ausiliarie.converti(inizio).replace(":", "_")+nomevideo.substring(nomevideo.lastIndexOf(".")) };

					}else {
						command = new String[] { "ffmpeg", "-ss", Ausiliarie.converti(inizio), "-i", nomevideo, "-preset", preset, "-acodec", "aac", "-vcodec", "libx264", "-t", Ausiliarie.durata(inizio.split(":"),fine.split(":")), percorsofile+"/UNION_FOLDER/"+
								Ausiliarie.converti(inizio).replace(":", "_")+nomevideo.substring(nomevideo.lastIndexOf(".")) };

					}
					ProcessBuilder pb = new ProcessBuilder(command);
					if(!percorsofile.isEmpty()) {
						pb.directory(new File(percorsofile));
					}
					Process p = pb.start();
					// Each output stream of ffmpeg is drained on its own thread, and stdin is
					// closed at once so the process gets end of input right away.
					new Thread(new SyncPipe(p.getErrorStream(), System.err)).start();
					new Thread(new SyncPipe(p.getInputStream(), System.out)).start();
					PrintWriter stdin = new PrintWriter(p.getOutputStream());
					stdin.close();
					// ogni 10 processi si attende la fine dell'ultimo
					if(--burst<=0) {
						p.waitFor();
						burst = 10;
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				}

				line = in.readLine();
			}
			in.close();
		} 
		catch (IOException e) {
			
		}
		long finish = System.currentTimeMillis();
		long timeElapsed = finish - start;
		System.out.println(finish+"\n"+start+"\n"+timeElapsed);
		
	}
}
