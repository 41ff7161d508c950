package DalmeTra;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class analysisCanvas extends Canvas
{
	private task t;
	private result curr_r;

	private int w_,h_;

	private double max_time=0;
	
	public analysisCanvas() {
		super();
		setBackground(Color.white);
	}

	protected void setActiveResult(task t_,result r_) {
		curr_r=r_;
		t=t_;
		// max_time is the f value of the result and sets the horizontal scale of the schedule.
		if(curr_r!=null) max_time=curr_r.function_f();
		else max_time=0;
	}

	public void paint(Graphics g) {
		w_=getWidth();
		h_=getHeight();

		g.setColor(Color.black);
		if(curr_r!=null) {
			g.drawString(curr_r.description,50,15);

			int hstep=w_-40;
			int vstep=h_-45;
			// The counts come from the result drawn, not from the form's current task.
			int number_of_Mashines=curr_r.getJob(0).getLength();
			int number_of_Jobs=curr_r.best_j.length;
			// Pixels per time unit. For example, a width of 840 gives hstep 800, and with max_time
			// 200 that is 4.0.
			double step_size=hstep/max_time;
			// Integer division: with vstep 655 and 4 machines, each machine row is 163 pixels
			// high.
			int mstep=vstep/number_of_Mashines;

			g.setColor(Color.blue);
			g.drawString("0.",10,15);
			g.drawString(Double.toString(max_time),w_-160,15);
			g.drawRect(30,35,hstep,vstep);

			g.setColor(Color.green);
			for(int i=0;i<number_of_Mashines;i++) 
				g.drawString("M_"+i,5,40+vstep*i/(number_of_Mashines-1));
			double prev_job_end[]=new double[number_of_Jobs];
			
			// draw the schedule diagonal by diagonal
			for(int j=0;j<number_of_Mashines+number_of_Jobs-1;j++) {
				// the previous job's end on the last machine, or 0 for job 0
				double prev_time=(j>=number_of_Mashines)?prev_job_end[j-number_of_Mashines]:0;

				if(j<number_of_Jobs) {
					g.setColor(Color.red);
					g.drawString("J"+curr_r.getSeq(j),j*25+30,30);
				}

				for(int k=number_of_Mashines-1;k>=0;k--) {
					if((j-k)>=0) {
					if((j-k)>=number_of_Jobs) break;
					int color=0;
					// Odd job positions get base shade 150 and even ones 0, so neighbouring jobs
					// alternate.
					if((j-k)%2!=0) color=150;
					else color=0;
					// Integer arithmetic. For example, even position 4 of 10 jobs gives 200*4/10 =
					// 80 for each channel.
					g.setColor(new Color(color+(200-color)*(j-k)/number_of_Jobs,
										color+(200-color)*(j-k)/number_of_Jobs,
										color+(200-color)*(j-k)/number_of_Jobs));

					// this job's end on machine k-1, which the next job waits for on that machine
					double prev=prev_job_end[j-k];
					// A zero end for any position but 0 means the job has not started yet, so it
					// begins at prev_time.
					if(prev_job_end[j-k]==0&&(j-k)!=0) prev_job_end[j-k]=prev_time;
					else { prev_job_end[j-k]=Math.max(prev_job_end[j-k],prev_time); }

					int job_start=(int)(prev_job_end[j-k]*step_size);
					int job_width=(int)(curr_r.getJob(j-k).getTime(k)*step_size);

					g.fillRect(30+job_start,35+k*mstep,job_width,
						mstep-5);

					prev_time=prev;
					
					// After the cell is drawn, the end time moves forward by this job's time on
					// machine k.
					prev_job_end[j-k]+=curr_r.getJob(j-k).getTime(k);
					}
				}
			}
		} else {
			g.drawString("<Result set not selected>",50,15);
		}
	}

	private Color chooseColor(int j)	{
		Color c=Color.black;
		switch(j) {
			case 1:
				c=Color.red;
				break;
			case 2:
				c=Color.green;
				break;
		}
		return c;
	}

}
