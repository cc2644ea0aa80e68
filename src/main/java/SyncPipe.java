import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies every byte from in to out until in ends.
 */
public class SyncPipe implements Runnable{

	private InputStream in;
	private OutputStream out;

	public SyncPipe(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	@Override
	public void run() {
		try {
			in.transferTo(out);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
