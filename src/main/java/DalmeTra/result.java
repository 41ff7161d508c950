package DalmeTra;

public class result{
    protected job[] best_j;
    protected int[] best_j_seq;
    protected double[] cnvrg;
    public String description;
    // parodo ar ieina i duota sekvencija
    public boolean seq_exists = false;

/**
 * Arrays are sized once. Job and iteration indices must stay below n_of_J and iter.
 */
public result(int n_of_J,int iter){
    	best_j = new job[n_of_J];
    	// saugoj seka kokia eina kad sunumeruoj jos eiga
	best_j_seq = new int[n_of_J];
    	cnvrg = new double[iter];
    }

	
    public job getJob(int index)
    	{
	return best_j[index];
    	}

    public int getSeq(int index)
    	{
	return best_j_seq[index];
    	}
    	
	public double getRez(int index)
		{
			return cnvrg[index];
		}

    public void set_iteration_result(int iteration, double function_f){
    	cnvrg[iteration] = function_f;
    }
    
    // nustatyti maksimalia konvergavimo reiksme
    public double getMaxConvergenceValue(){
	// Starting at 0 means an empty or all-negative history returns 0.
	double max = 0;
	for (int i = 0; i < cnvrg.length; i++){
		max = Math.max(max, cnvrg[i]);
	}
	return max;
    }
    
    /**
     *saugoja nusistatyta sekvencija ir tvarkininku nr.
     *
     */
  
   public void set_best_decision(int k, job j, int seq){
    	best_j[k]=j;
	best_j_seq[k]=seq;
	seq_exists = true;
    }
    
    // nustatyti geriausius sudetus kriterijus
    public double function_f2(){          
	// Every slot of best_j must be set first, or this throws a NullPointerException.
	double tmp = 0;
	for (int i = 0; i < best_j.length; i++){
   	tmp += best_j[i].overallLength();
	}
	return tmp;
    }
	
	// pasirinkti didziausios mashinos darbo laika
	public double function_f(){
		double left[] = new double[best_j.length];///pazymi bendra likusi darbo laika
		int number_of_Mashines = best_j[0].getLength();//mashinu sk
		int number_of_Jobs = best_j.length;//darbu sk
			for(int j = 0; j < (number_of_Mashines+number_of_Jobs-1); j++){
				// the previous job's end on the last machine, or 0 for job 0
				double prev_time = (j >= number_of_Mashines) ? left[j-number_of_Mashines] : 0;
				for(int i=(number_of_Mashines-1); i>=0; i--){
					if(j-i < 0) continue;
					else if(j-i >= number_of_Jobs) break;
					// this job's end on machine i-1, which the next job waits for on that machine
					double prev = left[j-i];
					//paimam didesni is laikinai didesniu reiksmiu ar 
					//ta reiksme kuri bus teks arba greiciausiai jau dabar turejau
					if(left[j-i] != 0 || j-i == 0) 
						left[j-i] = Math.max(left[j-i], prev_time);
					else 
						left[j-i] = prev_time;
					prev_time = prev;
					//pridedam ta reiksme kuri turim pridet
					left[j-i] += best_j[j-i].getTime(i);
				}
			}//galutine reiksme - paskutinio darbo pabaiga
		return left[left.length-1];
	}
}
