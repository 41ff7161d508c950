/*
 * Loads job processing times into the task. readData checks the job and machine counts, creates
 * the jobs once and then dispatches on the source type. Type 2 reads a chosen local file at once.
 * Types 1 and 3 open input dialogs that are given this provider. Every path ends in
 * readDataBuffer, which sets initialized and enables the start button only after a full matrix is
 * read.
 */
package DalmeTra;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;

public class dataProvider 
{
	protected boolean initialized;
	protected URL dataURL;
	protected String dataPath="";
	protected String dataStr="";

	protected fs_view f;
	private task t;

	protected dataProvider() {
		initialized=false;
	}

	/**
	 * Any source type other than 1 to 3 reads nothing and returns false.
	 */
	protected boolean readData(int sourceType_,task t_,fs_view f_) {		
		// The view and task are bound on the first call only; later calls keep them.
		if(f==null) f=f_;
		if(t==null) t=t_;

		// Reset first, so a failed or cancelled read reports false.
		initialized=false;
		boolean status=checkTaskParameters();
		if(!status) return status;
		
		// Jobs must exist before readDataBuffer adds values to t.j.
		if(!t.job_initialized) t.initJob();
		
		switch(sourceType_) {
		case 1:
			getInteractive();
			break;
		case 2:
			getLocalFile();
			break;
		case 3:
			getRemoteFile();
			break;
		}
		return initialized;		
	}	

	// data source is clipboard/interactive input
	private void getInteractive() {
		new input("Enter values",this).show();
		f.msg.setText("Data source - Clipboard");
	}

	// data source is local file
	private void getLocalFile() {
		FileDialog fd;
		fd=new FileDialog(new Frame(),"Select Data Source",FileDialog.LOAD);
		fd.show();
		
		// A null file name means the dialog was cancelled; nothing is read.
		if(fd.getFile()==null) return;
		
		dataPath=fd.getDirectory();
		dataPath=dataPath+fd.getFile();

		f.msg.setText("Data source - "+dataPath);
		
		readDataFile();
	}

	// data source is remote file
	private void getRemoteFile() {
		new inputURL("Enter URL",this,f.getCodeBase().toString()).show();
		f.msg.setText("Data source - Remote File");
	}

	// read data string
	protected void readDataString() {
		try {
			readDataBuffer(new BufferedReader(new StringReader(dataStr)));
		} catch(NumberFormatException ne) {
			f.msg.setText("In data resides not number. Please check.");
		} catch(Exception e) {
			e.printStackTrace();
			f.msg.setText("Other Exception");
		}
	}

	// read data files
	protected void readDataFile() {
		try(BufferedReader data=new BufferedReader(new FileReader(dataPath))) {
			readDataBuffer(data);
		} catch(FileNotFoundException fe) {
			f.msg.setText("File does not exists.");
		} catch(NumberFormatException ne) {
			f.msg.setText("In data resides not number. Please check.");
		} catch(IOException e) {
			e.printStackTrace();
			f.msg.setText("Other Exception");
		}
	}
	
	// read data url
	protected void readDataURL() {
		try(BufferedReader data=new BufferedReader(new InputStreamReader(dataURL.openStream()))) {
			readDataBuffer(data);
		} catch(NumberFormatException ne) {
			f.msg.setText("In data resides not number. Please check.");
		} catch(FileNotFoundException fe) {
			f.msg.setText("File does not exists.");
		} catch(IOException e) {
			e.printStackTrace();
			f.msg.setText("Other IO Exception");
		} 
	}

	// read data buffer: one value per line, jobs by machines
	protected void readDataBuffer(BufferedReader data) throws IOException, NumberFormatException {
		for(int i=0;i<t.number_of_Jobs;i++){
			for(int k=0;k<t.number_of_Mashines;k++){
				String line=data.readLine();
				// A short input stops here with initialized still false. Values already added stay
				// in the jobs.
				if(line==null) { f.msg.setText("Data not enough. Data set is not initialized."); return; }
				// A non-numeric line throws NumberFormatException, which the calling reader
				// reports as a message.
				t.j[i].add(k,Double.valueOf(line));
			}
		}

		initialized=true;
		f.msg.setText("Data prepared OK. Please continue.");
		f.enableStart(true);
	}

	/**
	 * A zero count is rejected before any data source is opened.
	 */
	private boolean checkTaskParameters() {
		if(t.number_of_Mashines==0) {
			f.msg.setText("Enter mashine count");
			return false;
		} else if(t.number_of_Jobs==0) {
			f.msg.setText("Enter jobs count");
			return false;
		}
		return true;
	}
	
}
