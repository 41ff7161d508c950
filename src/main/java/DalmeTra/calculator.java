package DalmeTra;

// main class for fs calculator
public class calculator {

	protected task t;
	protected dataProvider d;
	protected fs_view f;
	protected result curr_r;

	private job j[];

	public calculator() {
	}

	
	// main method
	protected result optimise(dataProvider d_,task t_,fs_view f_) {
		// Only the first call's arguments are kept. Later calls reuse the stored ones.
		if(d==null) d=d_;
		if(t==null) t=t_;
		if(f==null) f=f_;

		if(!d.initialized) return null;
		if(!checkParameters()) return null;

		// j shares the task's job array, so use/unUse marks are set on the task's own jobs.
		j=t.j;

		curr_r=new result(t.number_of_Jobs,t.number_of_Iterations);

		calculate();
		return curr_r;
	}

	// method main calculate
	private void calculate() {
		double h[]=new double[t.number_of_Jobs];
		double h2[]=new double[t.number_of_Jobs];

		// cycle for number of iterations
		for(int iteration=0;iteration<t.number_of_Iterations;iteration++) {
			result curr_iteration_r=new result(t.number_of_Jobs,t.number_of_Iterations);
			int best_seq[]=new int[t.number_of_Jobs];

			// method search
			for(int i=0;i<t.number_of_Jobs;i++)
			{
				// Clearing the marks lets every iteration build a full new permutation.
				j[i].unUse();			
			}
			
			for(int i=0;i<t.number_of_Jobs;i++)
			{
				// The last position takes the one remaining unused job without a random draw.
				if(i==t.number_of_Jobs-1) {
					// last job
					for(int k=0;k<t.number_of_Jobs;k++) {
						if(!j[k].isUsed()) { 
							best_seq[i]=k;
							j[k].use();
						}
					}
					break;
				} else {
					// calc heuristics
					calc_heuristics(h,i);
				
					// select job
					best_seq[i]=selectJob(h,h2,i);
					j[best_seq[i]].use(); 
				}
			}

			for(int i=0;i<t.number_of_Jobs;i++)
			{
				// store best decision
				curr_iteration_r.set_best_decision(i,j[best_seq[i]],best_seq[i]);
			}

			// if curr_r empty - take the first iteration result
			if(!curr_r.seq_exists) {
				curr_r=curr_iteration_r;
			} 
			// This iteration's f is recorded before the comparison, so the convergence plot gets a
			// value for every iteration.
			curr_r.set_iteration_result(iteration,curr_iteration_r.function_f());

			// The sequence is replaced only when this iteration's f is smaller than the kept one.
			if(curr_r.getRez(iteration)<curr_r.function_f()) {
				curr_r.best_j=curr_iteration_r.best_j;
				curr_r.best_j_seq=curr_iteration_r.best_j_seq;
			}
		}
	}

	// method selectJob by rule
	private int selectJob(double h[],double h2[],int number) { 
		int best_seq_element=0;

		double pi_base=0;
		double c[]=new double[3];
		
		// if first option h=1
		if(t.randomization==t.LEGENDRE_RANDOMIZATION)
			{ 
				normalise_h(h,2);
				c[0]=1.0/(t.number_of_Jobs-number);
				for(int k=0;k<t.number_of_Jobs;k++) {
					if(j[k].isUsed()==false)
						{ c[1]+=h[k]; 
						c[2]+=0.5*(3*h[k]*h[k]-1); }
				}
				pi_base=0;
				for(int k=0;k<t.number_of_Jobs;k++) {
					if(j[k].isUsed()==false) {
						h2[k]=c[0]*t.x[0]*1+c[1]*t.x[1]*h[k]+c[2]*t.x[2]*
							(0.5*(3*h[k]*h[k]-1));
						pi_base+=h2[k];
					}
				}
			}
			
		// if third option h=q
		if(t.randomization==t.TAYLOR_RANDOMIZATION)
			{ 
				normalise_h(h,1);
				c[0]=1.0/(t.number_of_Jobs-number);
				for(int k=0;k<t.number_of_Jobs;k++) {
					if((j[k].isUsed())==false)
						{ c[1]+=h[k]; c[2]+=h[k]*h[k]; }
				}
				pi_base=0;
				for(int k=0;k<t.number_of_Jobs;k++) 
					{	if((j[k].isUsed())==false) {
							h2[k]=c[0]*t.x[0]*1+
								c[1]*t.x[1]*h[k]+
								c[2]*t.x[2]*h[k]*h[k];
							pi_base+=h2[k]; } }
			}
			
		// if second option h=q^2
		if(t.randomization==t.DELTA_RANDOMIZATION) 
			{ normalise_h(h,2);
			c[0]=1.0/(t.number_of_Jobs-number);
			for(int k=0;k<t.number_of_Jobs;k++) {
				if(j[k].isUsed()==false)
					{ c[1]+=h[k]; c[2]+=0.5*(3*h[k]*h[k]-1); }
			}
			pi_base=0;
			for(int k=0;k<t.number_of_Jobs;k++) {
				if(j[k].isUsed()==false) {
					h2[k]=c[0]*t.x[0]*1+
						c[1]*t.x[1]*h[k]+c[2]*
						t.x[2]*(0.5*(3*h[k]*h[k]-1));
					pi_base+=h2[k];
				}
			}
		}

		//random selection from probability parts
		double max_search_value=Math.random()*pi_base;
		double part_sum=0;
			
		for(int k=0;k<t.number_of_Jobs;k++) {
			if((j[k].isUsed())==false) {
				part_sum+=h2[k];
				// When every weight is 0 the draw is 0, and >= still takes the first unused job.
				if(part_sum>=max_search_value) {
					best_seq_element=k;
					break;
				}
			}
		}
				
		return best_seq_element;
	}

	private void normalise_h(double h[],int rand_s) {
		double h_max=Double.MIN_VALUE,h_min=Double.MAX_VALUE;
		switch(rand_s) {			
		// Case 1 first divides by the sum, then runs the range step of case 2.
		case 1: // q - 1, falls through to the range scaling
			double sum=0;
			// Only unused jobs count: their values reach 1, so the sum is never 0.
			for(int i=0;i<t.number_of_Jobs;i++) { if(!j[i].isUsed()) sum+=h[i]; }
			for(int i=0;i<t.number_of_Jobs;i++) { h[i]=h[i]/sum; }
		case 2: // q^2 - default = 2
			for(int i=0;i<t.number_of_Jobs;i++) { 
				h_max=Math.max(h_max,h[i]);
				h_min=Math.min(h_min,h[i]);
			}
			// A zero range becomes 0..1, so the division below never divides by zero.
			if((h_max-h_min)==0) { h_max=1.0; h_min=0; }
			for(int i=0;i<t.number_of_Jobs;i++) {
				// Maps h to 2*(h-h_min)/range-1, so the range becomes -1..1. For example, over 0..1 a
				// value of 0.5 becomes 0.
				h[i]=(h[i]-h_min)*2;
				h[i]=h[i]/(h_max-h_min);
				h[i]=h[i]-1;
			}
		}
	}

	// calc heuristics
	private void calc_heuristics(double h[],int i) {
		// Min and max are taken only over unused jobs.
		double h_min=Double.MAX_VALUE,h_max=-Double.MAX_VALUE;
		double h_t=0;

		for(int k=0;k<t.number_of_Jobs;k++)
		{
			if(j[k].isUsed()==false)
			{ 
				if(t.heuristic==t.LONGEST_JOB_HEURISTIC) 
					h_t=j[k].overallLength();
				if(t.heuristic==t.LONGEST_REMAINING_TIME_HEURISTIC) 
					h_t=j[k].leftLength(i);
				if(t.heuristic==t.GUPTA_HEURISTIC) 
					h_t=j[k].priorityGupta();
			
				if(h_t<h_min) h_min=h_t;
				if(h_t>h_max) h_max=h_t; }
		}
		// Equal values give every unused job 1, so the division below never divides by zero.
		if((h_max-h_min)==0) h_min=h_max-1;

		for(int k=0;k<t.number_of_Jobs;k++)
		{
			if(j[k].isUsed()==false)
			{ 
				if(t.heuristic==t.LONGEST_JOB_HEURISTIC) 
					h_t=j[k].overallLength(); 
				if(t.heuristic==t.LONGEST_REMAINING_TIME_HEURISTIC) 
					h_t=j[k].leftLength(i); 
				if(t.heuristic==t.GUPTA_HEURISTIC) 
					h_t=j[k].priorityGupta();
				// Scales to 0..1 over the unused jobs. For example, 10, 20, 30 become 0, 0.5, 1.
				h[k]=(h_t-h_min)/(h_max-h_min); }
		}
	}

	private boolean checkParameters() {
		// Zero iterations is rejected because results and loops are sized by this count.
		if(t.number_of_Iterations==0) {
			f.msg.setText("Enter number of iterations");
			return false;
		}

		// The three x weights must add up to 1, within float rounding.
		if(Math.abs(t.x[0]+t.x[1]+t.x[2]-1)>1e-6)
		{ f.msg.setText("The sum of point x values must be equal to 1. Now is "); return false; }
		
		return true;
	}



}
