/*
 * Pop-up frame that asks for the address of a data file and passes it to a shared dataProvider.
 * The text field starts as the given prefix followed by data.txt. Submit turns the text into a
 * URL, stores it in the provider's dataURL and calls readDataURL. The frame is then hidden and
 * disposed, even when the address was malformed.
 */
package DalmeTra;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

public class inputURL extends Frame {
	private Button close;
		private TextField tf;
		private dataProvider dataP; 	
		
	  public inputURL(String title, dataProvider dataI, String prefix){
	  setTitle(title);
	   this.setLayout(new BorderLayout());
	   this.setBackground(Color.lightGray);
	   this.setForeground(Color.black);
	   this.setSize(500,150);
  		/**
	   * Dedam teksta, kuris aiskins, ko reikia.
	   * Laukeli, kuriame ivedamas duomenu failo adresas.
	   * Ivedame mygtuka kad butu galima uzdaryti lenta.
	   */
  	Panel pN = new Panel(new FlowLayout(FlowLayout.LEFT));
 		Label head = new Label("Enter URL of data file:");
 		pN.add(head);
 		this.add(pN, "North");
  	Panel pC = new Panel(new FlowLayout(FlowLayout.LEFT));
   tf = new TextField(prefix + "data.txt" ,60);
   pC.add(tf);
   this.add(pC, "Center");
   Panel pS = new Panel(new FlowLayout(FlowLayout.CENTER));
   pS.add(close = new Button("Submit"));
	 this.add(pS, "South");
	 dataP  = dataI;
	 close.addActionListener( new ActionListener(){
	  public void actionPerformed( ActionEvent e ){
		workOnData(); setVisible(false);
		dispose();
	  }
	  });
 }
 //perskaityti teksta
 private void workOnData(){
  // reikalingi ivesti data i DP
  try{
	  // A malformed address skips readDataURL, leaves dataURL at its earlier value and only writes
	  // a notice to the msg label reached through the provider.
	  dataP.dataURL = new URL(tf.getText());
	  dataP.readDataURL(); 
  } catch(MalformedURLException ex){ dataP.f.msg.setText("Malformed URL. Please check."); }
 }

  
}
