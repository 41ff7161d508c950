/*
 * Shows optimisation results in a window with two stacked canvases: the schedule chart
 * (analysisCanvas) on top and the convergence plot (convergenceCanvas) below. analyse fills the
 * choice list with result descriptions. Choosing an item passes the matching result to both
 * canvases and repaints them. analyse must therefore run before the user picks a result.
 */
package DalmeTra;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/* Main class for analyse interface */

public class analyser extends Frame implements ActionListener, ItemListener
{
	private Button b_close;
	private Button b_repaint;
	private Choice ch_results;

	/**
	 * Because choice item 0 is the placeholder, this index is also the position in r.
	 */
	private int selected_result=0;

	private analysisCanvas c;
	private convergenceCanvas cc;

	private task t;
	private result r[];
	
	public analyser()	{
		super();
		setTitle("DalmeTra optimisation results analysis");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setForeground(Color.black);
		setSize(800,700);

		Label l_title=new Label("View calculation results");
		add(new Panel(new FlowLayout(FlowLayout.CENTER)).add(l_title),BorderLayout.NORTH);
		l_title.setFont(new Font("SansSerif",Font.BOLD,14));

		Panel p=new Panel(new FlowLayout(FlowLayout.CENTER));
		p.setBackground(Color.lightGray);
		p.add(b_repaint=new Button("Repaint"));

		p.add(ch_results=new Choice());
		// The placeholder takes index 0, so result i lands at choice index i.
		ch_results.addItem("....................................................Select result set...............................................................");
		ch_results.addItemListener(this);

		p.add(b_close=new Button("Close"));

		add(p,BorderLayout.SOUTH);

		Panel main=new Panel(new GridLayout(0,1));
		c=new analysisCanvas();
		cc=new convergenceCanvas();
		main.add(c);
		main.add(cc);
		add(main,BorderLayout.CENTER);

		b_close.addActionListener(this);
		b_repaint.addActionListener(this);

		// Clears the schedule canvas so it paints its "not selected" text until a result is
		// chosen.
		c.setActiveResult(t,null);
	}

	// result sets are indexed from 1; choice item 0 is the placeholder
	protected void analyse(task t_,result r[],int n) {
		this.r=r;
		t=t_;
		for(int i=1;i<=n;i++)
		{
			ch_results.addItem(this.r[i].description);
		}
	}

	public void itemStateChanged(ItemEvent e)	{
		if(e.getSource()==ch_results) {
			selected_result=ch_results.getSelectedIndex();
			// The choice index is used directly as the r index; choosing the placeholder reads
			// r[0].
			c.setActiveResult(t,r[selected_result]);
			cc.setActiveResult(t,r[selected_result]);
			c.repaint();
			cc.repaint();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource()==b_close) { 
			setVisible(false);
			// Hiding alone would keep the frame's native resources; dispose releases them.
			dispose();
		}
		if(e.getSource()==b_repaint) { 
			// Only the schedule canvas is redrawn here; the convergence plot repaints on
			// selection.
			c.repaint();
		}
	}
}
