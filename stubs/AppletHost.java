// Stand-in for the applet host (no appletviewer or browser plug-in can be had here). It does the
// host's part only: it gives DalmeTra.fs_view an AppletStub whose code base is the folder its
// classes were loaded from, shows it in a Frame and calls init(), start(), stop() and destroy().
// Run: java -cp target/classes stubs/AppletHost.java
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import DalmeTra.fs_view;

public class AppletHost {
	public static void main(String[] args) {
		final fs_view applet = new fs_view();
		final URL base = fs_view.class.getProtectionDomain().getCodeSource().getLocation();
		final Frame frame = new Frame(applet.getAppletInfo());
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		frame.add(applet);
		frame.setSize(800, 550);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		applet.init();
		frame.setVisible(true);
		applet.start();
	}
}
