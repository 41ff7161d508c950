package DalmeTra;

/**
 * One job's processing time on each machine, with a flag telling whether it has been placed.
 */
public class job{
  //mashiniu laikas 
  private double[] time;
  // ar darbas jau panaudotas 
  private boolean used;
  // mashinu skaicius 
  private int steps;

  //konstruktorius
  public job(){
	used=false;
  }


  //inicializuojam darba
  protected void init(int steps){
    time = new double[steps];
    this.steps=steps;
   }
  //idedam nauja reiksme zingsnyje nr. step
  protected void add(int step, double timeForStep){
	  time[step]=timeForStep;
	  }
	  
  //pazymime kad darbas panaudotas
  protected void use(){
	used=true;
	}
  //patikrinam ar darbas panaudotas
  protected boolean isUsed(){
	return used;
	}
  
  // grazina mashinu darbo laika
  protected double getTime(int step){
	return time[step];
	}
	
  protected int getLength(){
	return steps;
  	}
	
  //apskaiciuoja pilna darbo laika
  protected double overallLength(){
	double ol=0;
	for(int i=0; i<steps; i++){
	  ol+= this.getTime(i);
	}
	return ol;
  }

  // apskaiciuoja laika nuo nurodyto momento iki job pabaigos
  protected double leftLength(int step){
    double ll=0;
 	for(int i=step+1; i<steps; i++){
   		ll += this.getTime(i);
   	}
	return ll;
   }

	// Gupta prioritetas: zenklas padalintas is maziausios dvieju gretimu zingsniu sumos
	protected double priorityGupta(){
		double min = Double.MAX_VALUE;
		
		int i;
				for(i=0; i<steps-1; i++){
					if(this.getTime(i)+this.getTime(i+1)<min)
					{min = this.getTime(i)+this.getTime(i+1);}
				}
		double q;
			if(this.getTime(0)<this.getTime(steps-1))
				q=1;
			else q=-1;
		return (q/min);
	}
	
  protected void unUse(){
  	used=false;
  }
  	
}
