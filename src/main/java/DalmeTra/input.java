/*
 * Pop-up frame where job step durations are pasted as text and handed to a shared dataProvider.
 * The constructor builds a prompt, a vertically scrolling text area and a Close button. Pressing
 * Close copies the text into the provider and asks it to parse, then hides and disposes the frame.
 * The provider is the caller's own object, so whatever parsing produces is stored there.
 */
package DalmeTra;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class input extends Frame {
	private Button close;
		private TextArea ta;
		private dataProvider dataP; 	
		
	  public input(String title, dataProvider dataI){
	  setTitle(title);
	   this.setLayout(new BorderLayout());
	   this.setBackground(Color.lightGray);
	   this.setForeground(Color.black);
	   this.setSize(300,400);
  		/**
	   * Dedam teksta, kuris aiskins, ko reikia.
	   * Laukeli, kuriame ivedami duomenys.
	   * Ivedame mygtuka kad butu galima uzdaryti lenta.
	   */
  	Panel pN = new Panel(new FlowLayout(FlowLayout.CENTER));
 		Label head = new Label("Enter job steps duration. Enter first full job then second and etc. ");
 		pN.add(head);
 		this.add(pN, "North");
  	Panel pC = new Panel(new FlowLayout(FlowLayout.CENTER));
	ta = new TextArea("",10,20, TextArea.SCROLLBARS_VERTICAL_ONLY);
   pC.add(ta);
   this.add(pC, "Center");
   Panel pS = new Panel(new FlowLayout(FlowLayout.CENTER));
   pS.add(close = new Button("Close"));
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
  dataP.dataStr = ta.getText();
  // dataStr must be assigned first, because readDataString takes no arguments and works on that
  // field.
  dataP.readDataString();
  
 }

  
}
