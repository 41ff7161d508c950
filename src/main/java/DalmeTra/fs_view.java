package DalmeTra;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class fs_view extends Applet implements ActionListener,
	ItemListener, KeyListener {
    private Button b_close, b_calc, b_stop, b_res, b_dialog, b_read, b_internet;
    protected Label msg;
    private TextField n_of_Iterations, n_of_Mashines, n_of_Jobs, x1, x2, x3;
    private CheckboxGroup cbg, cbgr;
    private Checkbox h_LongestJob, h_LongestRemainingTime, h_Gupta,
            r_Legendre, r_Tailor, r_Delta;
    protected task t;
    protected calculator c;
    protected dataProvider d;
    protected result[] r = new result[10];
    private int result_index = 0;
    protected analyser a;

    public fs_view() {
	setLayout(new BorderLayout());

	setBackground(Color.lightGray);
	setForeground(Color.black);

	this.t = new task();
    }

    /**
     * Runs one optimisation with the current form values. Input controls are disabled before
     * optimise() and re-enabled after it, so form values cannot change while it runs.
     */
    protected void startCalculation() {
	if (!getAllParameters()) return;

	// skaiciavimo metu ivedimo laukai ir mygtukai uzblokuojami
	n_of_Iterations.setEnabled(false);
	n_of_Mashines.setEnabled(false);
	n_of_Jobs.setEnabled(false);
	x1.setEnabled(false);
	x2.setEnabled(false);
	x3.setEnabled(false);
	b_dialog.setEnabled(false);
	b_read.setEnabled(false);
	b_internet.setEnabled(false);
	b_stop.setEnabled(true);
	b_calc.setEnabled(false);
	b_res.setEnabled(false);

	// A new calculator is made for every run, so no state carries over between runs.
	c = new calculator();
	// The index moves before the store, so results use a ring of 10 slots. The first run lands in
	// slot 1, and slot 0 is filled only after wrapping (runs 1..9 use slots 1..9, and run 10 uses
	// slot 0).
	result_index++;
	if (result_index > 9) {
	    result_index = 0;
	}
	r[result_index] = c.optimise(d, t, this);

	n_of_Iterations.setEnabled(true);
	n_of_Mashines.setEnabled(true);
	n_of_Jobs.setEnabled(true);
	x1.setEnabled(true);
	x2.setEnabled(true);
	x3.setEnabled(true);
	b_dialog.setEnabled(true);
	b_read.setEnabled(true);
	b_internet.setEnabled(true);
	b_stop.setEnabled(false);
	b_calc.setEnabled(true);

	// If optimise returned null, View Results stays disabled and the run takes no slot: the index
	// steps back, so r[1..result_index] holds only results and the next run uses this slot.
	if (r[result_index] != null) {
	    // nustatom rezultatams aprasyma, kuri vartotojas po to gali perskaityti
	    r[result_index].description = "Nr: " + result_index
		    + this.t.description();
	    msg.setText("Optimised minimum: "
		    + Double.toString(r[result_index].function_f()));
	    b_res.setEnabled(true);
	} else {
	    result_index = (result_index + 9) % 10;
	}
    }

    /**
     * source is 1 for pasted text, 2 for local disk and 3 for an internet file, as set in
     * actionPerformed. Calculate is enabled only when readData reports success.
     */
    protected void getData(int source) {
	if (!getAllParameters()) return;
	d = new dataProvider();
	enableStart(d.readData(source, t, this));

    }

    public void enableStart(boolean status) {
	if (status == false) {
	    b_calc.setEnabled(false);
	} else {
	    b_calc.setEnabled(true);
	}

    }

    /**
     * The analyser receives the whole ring of results and the slot of the latest run.
     */
    public void viewAnalysis() {
	a = new analyser();
	a.show();
	a.analyse(t, r, result_index);
    }

    /**
     * Resets every task field to 0 before parsing. A parse error stops at the first bad field:
     * fields before it keep their parsed values, later ones and both radio choices stay 0. The
     * exception is caught here and shown in msg, and false tells the callers to stop.
     */
    private boolean getAllParameters() throws NumberFormatException {
	// pirma, inicializuoja taska defaultinias reiksmemis
	this.t.number_of_Iterations = 0;
	this.t.number_of_Mashines = 0;
	this.t.number_of_Jobs = 0;
	this.t.x[0] = this.t.x[1] = this.t.x[2] = 0;
	this.t.heuristic = 0;
	this.t.randomization = 0;
	// toliau seka i TextField ivestus duomenis
	try {
	    this.t.number_of_Iterations = Integer.parseInt(n_of_Iterations
		    .getText());
	    this.t.number_of_Mashines = Integer.parseInt(n_of_Mashines
		    .getText());
	    this.t.number_of_Jobs = Integer.parseInt(n_of_Jobs.getText());
	    this.t.x[0] = Float.parseFloat(x1.getText());
	    this.t.x[1] = Float.parseFloat(x2.getText());
	    this.t.x[2] = Float.parseFloat(x3.getText());
	    // toliau seka, kas yra ivesta radio mygtukuose
	    if (cbg.getSelectedCheckbox() == h_LongestJob) {
		t.heuristic = t.LONGEST_JOB_HEURISTIC;
	    }
	    if (cbg.getSelectedCheckbox() == h_LongestRemainingTime) {
		t.heuristic = t.LONGEST_REMAINING_TIME_HEURISTIC;
	    }
	    if (cbg.getSelectedCheckbox() == h_Gupta) {
		t.heuristic = t.GUPTA_HEURISTIC;
	    }

	    if (cbgr.getSelectedCheckbox() == r_Legendre) {
		t.randomization = t.LEGENDRE_RANDOMIZATION;
	    }
	    if (cbgr.getSelectedCheckbox() == r_Tailor) {
		t.randomization = t.TAYLOR_RANDOMIZATION;
	    }
	    if (cbgr.getSelectedCheckbox() == r_Delta) {
		t.randomization = t.DELTA_RANDOMIZATION;
	    }
	}
	// jei vartotojas iveda ne skaitines reiksmes
	catch (NumberFormatException e) {
	    msg.setText("Enter numeric values everywhere");
	    return false;
	}
	return true;
    }

    public void init() {
	// antraste
	Panel pH = new Panel(new FlowLayout(FlowLayout.CENTER));
	pH.setBackground(Color.gray);
	pH.setForeground(Color.white);

	Label head = new Label("Flow-Shop task optimisation by Petras Vardenis, 2003");
	pH.add(head);
	head.setFont(new Font("SansSerif", Font.BOLD, 14));
	add(pH, "North");

	/*
	 * antro skydelio struktura: i 2 skydelius sudedam komponentus
	 */
	Panel pS = new Panel(new BorderLayout());

	/*
	 * centro apatinio skydelio mygtukai
	 */
	Panel pSN = new Panel(new GridLayout(1, 0, 5, 5));
	Panel pSS = new Panel(new FlowLayout(FlowLayout.LEFT));

	pSN.add(b_close = new Button("Close"));
	pSN.add(b_calc = new Button("Calculate"));
	pSN.add(b_res = new Button("View Results"));
	pSN.add(b_stop = new Button("Stop"));

	// The trailing spaces make the label's initial preferred size wide, so longer later messages
	// are not clipped by FlowLayout.
	pSS.add(msg = new Label("Check info here.                                                                                           ."));

	// uzpildom skydeli
	pS.add(pSN, "North");
	pS.add(pSS, "South");
	// skydelis pridedamas prie applete.
	add(pS, "South");

	// uzregistruojam mygtuku paspaudimo ivykius
	b_close.addActionListener(this);
	b_calc.addActionListener(this);
	b_res.addActionListener(this);
	b_stop.addActionListener(this);

	b_close.setEnabled(true);
	// Calculate stays disabled until data has been read successfully.
	b_calc.setEnabled(false);
	b_res.setEnabled(false);
	b_stop.setEnabled(false);

	/*
	 * antros formos skydeliu isdestymas
	 */
	Panel pPC = new Panel(new GridLayout(2, 2));

	/*
	 * antrame skydelyje yra 4 skydeliai
	 */
	Panel ppPC11 = new Panel(new BorderLayout());
	Panel ppPC12 = new Panel(new GridLayout(0, 1, 5, 5));
	Panel ppPC21 = new Panel(new BorderLayout());
	Panel ppPC22 = new Panel(new GridLayout(0, 1, 5, 5));

	/*
	 * skaiciavimo nustatymai 1 stulpelio 1 skydeliui
	 */
	Panel pMH = new Panel(new FlowLayout(FlowLayout.CENTER));
	pMH.add(new Label("1. DEFINE SHOP OPTIONS"));
	pMH.setBackground(Color.pink);
	ppPC11.add(pMH, "North");

	/*
	 * 1 stulpelio 1 skydelyje uzdedam komponentu - teiginiu
	 */
	Panel pMC = new Panel(new GridLayout(0, 2, 5, 5));
	pMC.add(new Label("Number of Mashines:"));
	pMC.add(n_of_Mashines = new TextField("10", 4));

	pMC.add(new Label("Number of Jobs:"));
	pMC.add(n_of_Jobs = new TextField("20", 4));

	pMC.add(new Label("Number of Iterations:"));
	pMC.add(n_of_Iterations = new TextField("100", 4));

	ppPC11.add(pMC, "Center");

	// Only machine and job counts get key listeners because they size the job table. Typing in
	// them invalidates loaded data.
	n_of_Mashines.addKeyListener(this);
	n_of_Jobs.addKeyListener(this);

	/*
	 * i 2 stulpeli dedam duomenu irasymo parametrus - tiktai pasirinkimai
	 */
	Panel pDD = new Panel(new FlowLayout(FlowLayout.CENTER));
	pDD.add(new Label("2. DEFINE DATA SOURCE"));
	pDD.setBackground(Color.pink);
	ppPC12.add(pDD);

	/*
	 * sudedam pasirinkimus
	 */
	ppPC12.add(b_dialog = new Button("Input Interactive (by Copy & Paste)"));
	ppPC12.add(b_read = new Button("Read from local disk"));
	ppPC12.add(b_internet = new Button(
		"Read from file in Internet host"));

	b_dialog.addActionListener(this);
	b_read.addActionListener(this);
	b_internet.addActionListener(this);

	/*
	 * randomisation parametrais skirtas skydelis trecio stulpelio
	 */

	// antraste trecio stulpeliui
	Panel pRP = new Panel(new FlowLayout(FlowLayout.CENTER));
	pRP.add(new Label("3. DEFINE RANDOMIZATION"));
	pRP.setBackground(Color.pink);

	// randomisation pasirinkimu radiomeniu grupe
	cbgr = new CheckboxGroup();

	// radio mygtukams skirtas skydelis
	Panel pR = new Panel(new GridLayout(0, 2, 0, 0));
	Panel pR1 = new Panel(new GridLayout(0, 1, 0, 0));

	/*
	 * teiginiams skirtas skydelis pT
	 */

	Panel pT = new Panel(new GridLayout(0, 1, 0, 0));
	/*
	 * teiginiai skirti ivesti parametrams x1 x2 x3
	 */
	pT.add(new Label("Initial Point x:"));
	pT.add(x1 = new TextField("0.3", 4));
	pT.add(x2 = new TextField("0.2", 4));
	pT.add(x3 = new TextField("0.5", 4));

	// uzdedam radiomygtukai ir teiginiu skydeli panele, o stulpelius i lentele
	pR.add(pR1);
	pR.add(pT);

	ppPC21.add(pRP, "North");
	ppPC21.add(pR, "Center");

	/*
	 * stulpelyje 4 yra heuristikos pasirinkimai
	 */
	Panel pHP = new Panel(new FlowLayout(FlowLayout.CENTER));
	pHP.add(new Label("4. DEFINE HEURISTICS"));
	pHP.setBackground(Color.pink);

	cbg = new CheckboxGroup();

	ppPC22.add(pHP);
	ppPC22.add(h_LongestJob = new Checkbox("Longest Job", cbg, true));
	ppPC22.add(h_LongestRemainingTime = new Checkbox("Longer remaining time", cbg, false));
	ppPC22.add(h_Gupta = new Checkbox("Gupta", cbg, false));

	pR1.add(r_Legendre = new Checkbox("Legendre", cbgr, false));
	pR1.add(r_Tailor = new Checkbox("Mix", cbgr, true));
	pR1.add(r_Delta = new Checkbox("Delta", cbgr, false));

	/*
	 * kas ivyks radio mygtukams paspaudus
	 */
	h_LongestJob.addItemListener(this);
	h_LongestRemainingTime.addItemListener(this);
	h_Gupta.addItemListener(this);

	r_Legendre.addItemListener(this);
	r_Tailor.addItemListener(this);
	r_Delta.addItemListener(this);

	/*
	 * pridedamas 2-as skydelis
	 */
	pPC.add(ppPC11);
	pPC.add(ppPC12);
	pPC.add(ppPC21);
	pPC.add(ppPC22);
	add(pPC, "Center");

    }

    /*
     * klase apdoroti mygtuku paspaudimu ivykius
     */

    public void actionPerformed(ActionEvent e) {
	Object obj = e.getSource();

	if (obj == b_calc) {
	    startCalculation();
	}

	if (obj == b_dialog) {
	    getData(1);
	}
	if (obj == b_read) {
	    getData(2);
	}

	if (obj == b_internet) {
	    getData(3);
	}

	if (obj == b_res) {
	    viewAnalysis();
	}

	if (obj == b_close) {
	    msg.setText("Exiting....");
	    // destroy() is overridden as empty below, so closing only clears the applet's components.
	    removeAll();
	    destroy();
	}

    }

    /**
     * Kai pakeiciamas itemas ( sio atvejo heuristikos arba randomizacija) klase
     * iskart pakeicia reiksmes tasko klaseje.
     */
    public void itemStateChanged(ItemEvent e) {
	Object obj = e.getSource();
	String si = "";

	// antrinici parametrai 0
	t.heuristic = 0;
	if (obj == h_LongestJob && h_LongestJob.getState()) {
	    t.heuristic = t.LONGEST_JOB_HEURISTIC;
	    si = "Selected heuristic - LONGEST_JOB";
	}
	if (obj == h_LongestRemainingTime && h_LongestRemainingTime.getState()) {
	    t.heuristic = t.LONGEST_REMAINING_TIME_HEURISTIC;
	    si = "Selected heuristic - LONGEST_REMAINING_TIME";
	}
	if (obj == h_Gupta && h_Gupta.getState()) {
	    t.heuristic = t.GUPTA_HEURISTIC;
	    si = "Selected heuristic - GUPTA";
	}
	if (obj == r_Tailor && r_Tailor.getState()) {
	    t.randomization = t.TAYLOR_RANDOMIZATION;
	    si = "Selected randomisation -MIX(TAYLOR)";
	}
	if (obj == r_Legendre && r_Legendre.getState()) {
	    t.randomization = t.LEGENDRE_RANDOMIZATION;
	    si = "Selected randomisation - LEGENDRE";
	}
	if (obj == r_Delta && r_Delta.getState()) {
	    t.randomization = t.DELTA_RANDOMIZATION;
	    si = "Selected randomisation - DELTA";
	}

	msg.setText(si);
    }

    /**
     * handle key events - typing into the machine or job count field resets the
     * job table and disables calculation
     */

    public void keyTyped(KeyEvent e) {
	if (e.getSource() == n_of_Mashines) {
	    t.job_initialized = false;
	}
	enableStart(false);
	if (e.getSource() == n_of_Jobs) {
	    t.job_initialized = false;
	}
	enableStart(false);
    };

    public void keyPressed(KeyEvent e) {
    };

    public void keyReleased(KeyEvent e) {
    };

    public void paint(Graphics g) {
    };


    // calculate completed %
    public int pro(int done, int max) {
	return done * 100 / max;
    }

    public void start() {
    };

    public void stop() {
    };

    public void destroy() {
    };

    public String getAppletInfo() {
	return "Flow-Shop task vizualization by Petras Vardenis";
    }

}
