/*
 * Collects the text of each dialog shown while lavoro runs. A second thread polls the open
 * windows, records each showing JDialog's message and disposes it so lavoro can go on. The list is
 * returned only after that thread has stopped.
 */
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.function.Executable;

/**
 * Test helper: runs lavoro while another thread reads each dialog's message and closes it.
 */
public class Dialoghi {
	public static List<String> messaggi(Executable lavoro) throws Throwable {
		List<String> messaggi = new ArrayList<>();
		AtomicBoolean fatto = new AtomicBoolean();
		Thread chiudi = new Thread(() -> {
			try {
				while(!fatto.get()) {
					// Window lists and dialogs are read and disposed only on the Swing event
					// thread.
					SwingUtilities.invokeAndWait(() -> {
						for(Window w : Window.getWindows())
							if(w instanceof JDialog d && d.isShowing()) {
								// Assumes the dialog's first content component is a JOptionPane.
								messaggi.add(((JOptionPane) d.getContentPane().getComponent(0)).getMessage().toString());
								d.dispose();
							}
					});
					Thread.sleep(50);
				}
			} catch (Exception e) {
			}
		});
		chiudi.start();
		try {
			lavoro.execute();
		} finally {
			// Setting the flag before join lets the loop end after its current pass, so no dialog
			// is read after the method returns.
			fatto.set(true);
			chiudi.join();
		}
		return messaggi;
	}
}
