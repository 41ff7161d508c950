/*
 * Plots the result's value for each iteration as a small circle. Circles are spaced evenly across
 * the width, one per cnvrg entry. Heights are scaled between the result's function_f (bottom) and
 * getMaxConvergenceValue (top), with five labelled ticks. Nothing is drawn until a result is set.
 */
package DalmeTra;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class convergenceCanvas extends Canvas
{
	private task t;
	private result curr_r;

	private int w_,h_;

	private double max_time=0;
	private double min_time=0;
	
	public convergenceCanvas() {
		super();
		setBackground(Color.white);
	}

	protected void setActiveResult(task t_,result r_) {
		curr_r=r_;
		t=t_;
		if(curr_r!=null) { 
			min_time=curr_r.function_f();
			max_time=curr_r.getMaxConvergenceValue();
		}
		else {
			max_time=0;
			min_time=0;
		}
	}

	public void paint(Graphics g) {
		w_=getWidth();
		h_=getHeight();

		g.setColor(Color.black);
		if(curr_r!=null) {
			int hstep=w_-40;
			int vstep=h_-45;
			// Pixels per unit of value. For example, a 300-pixel-high canvas gives vstep 255, and
			// a range of 50 gives 5.1 pixels per unit.
			double v_step_size=vstep/(max_time-min_time);
			double h_step_size=(double)hstep/curr_r.cnvrg.length;

			g.setColor(Color.blue);
			g.drawString(Double.toString(max_time),40,30);
			g.drawRect(30,35,hstep,vstep);

			g.setColor(Color.green);
			// One fifth of the plotted height. Tick i is labelled min+range*(5-i)/5, so the values
			// fall as the ticks go down.
			int step_p=(int)((max_time-min_time)/5.0*v_step_size);
			for(int i=1;i<=5;i++) 
				g.drawString(Double.toString(Math.round(min_time+(max_time-min_time)*(5-i)/5.0)),1,30+step_p*i);

			g.setColor(Color.blue);
			for(int i=1;i<=curr_r.cnvrg.length;i++)				
				g.drawLine(30+(int)(h_step_size*i),35+vstep,
					30+(int)(h_step_size*i),30+vstep);

			g.setColor(Color.blue);
			for(int i=1;i<=5;i++)				
				g.drawLine(30,35+step_p*i,35,35+step_p*i);

			g.setColor(Color.black);
			// y is 32+(max-value)*scale, so the maximum value sits at the top border and the
			// minimum near the bottom.
			for(int i=0;i<curr_r.cnvrg.length;i++)
				g.drawOval(30+(int)(h_step_size*i),
					32+(int)((max_time-curr_r.getRez(i))*v_step_size),5,5);
		} 
	}
}
