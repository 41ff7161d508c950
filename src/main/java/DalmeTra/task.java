/*
 * Holds one optimisation request: shop size, iteration count, heuristic and randomization codes, a
 * three-value initial point and the job table. The view fills these fields from its inputs.
 * initJob must run after the job and machine counts are set, since it sizes the table from them.
 */
package DalmeTra;

/**
* uzdavinio klase.
* talpina pradinio tasko parametrus, mashinu ir darbu kieki, interaciju kieki,
* pasirinkta heuristika ir randomizacija.
*/
public class task{

  protected int number_of_Mashines;
  protected int number_of_Jobs;
  protected int number_of_Iterations;
  
    // pasirinkta heuristika
  protected int heuristic;
  // konstantos
  protected final int LONGEST_JOB_HEURISTIC			 	   = 1;
  /**
   * Heuristic codes run 1 to 3 and 0 means none selected. As finals initialised with constants,
   * they can serve as switch labels in description.
   */
  protected final int LONGEST_REMAINING_TIME_HEURISTIC 	   = 2; 
  protected final int GUPTA_HEURISTIC					   = 3;
  
    // pasirinkta randomizacija
  protected int randomization;
  
  // konstantos
 // randomizacija
  protected final int LEGENDRE_RANDOMIZATION          = 1;
  /**
   * Taylor is 3 and Delta 2, so the codes do not follow the order of the radio buttons.
   */
  protected final int TAYLOR_RANDOMIZATION            = 3;
  protected final int DELTA_RANDOMIZATION				= 2;
  
  // pradiniai kriterijaus parametrai, 0,1,2
  protected float[] x = new float[3];
  
  protected float getRandomization(int par){
    return x[par];
    }

  protected int getHeuristics(){
	return heuristic;
    }
  
    // pagrindine darbu lentele
  protected job[] j;

  protected boolean job_initialized = false;
  /**
   * Replaces any earlier table with fresh jobs, each with one zeroed duration slot per machine.
   */
  protected void initJob(){
    j = new job[number_of_Jobs];
    for (int i = 0; i < number_of_Jobs; i++){
    	j[i] = new job();
    }
    for (int i = 0; i < number_of_Jobs; i++){
    	j[i].init(number_of_Mashines);
    }
    job_initialized = true;
  }
  
  protected String description(){
    	String str1;
	switch (heuristic)
	{
		case LONGEST_JOB_HEURISTIC: 	str1 = " Heuristic:  Longest Job";break;
		case LONGEST_REMAINING_TIME_HEURISTIC: 	str1 = " Heuristic: Longer Remaining Time";break;
		case GUPTA_HEURISTIC: str1 = " Heuristic: Gupta";break;
		default: str1="";
	}
	String str2;
	switch (randomization)
	{
		case LEGENDRE_RANDOMIZATION: 	str2 = " Legendre";break;
		case TAYLOR_RANDOMIZATION: 	str2 = " Randomization: Mix(Taylor)";break;
		case DELTA_RANDOMIZATION: 	str2 = " Randomization: Delta";break;
		default: str2="";
	}
	String str3;
	// The randomization label is kept only when no heuristic matched. For example, heuristic 0
	// with randomization 3 adds " Randomization: Mix(Taylor)" after the counts, while any valid
	// heuristic drops it.
	if (str1 == "") str3 = str2; else str3 = "";
	return (" Mashines: "+number_of_Mashines+" Jobs: "+number_of_Jobs+" Iter.: "+number_of_Iterations+str1+str3);
  }
}
