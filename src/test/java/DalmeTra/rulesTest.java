package DalmeTra;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The rules the search and its drawing rest on. */
class rulesTest {
	static job job(double... times) {
		job j = new job();
		j.init(times.length);
		for (int i = 0; i < times.length; i++) j.add(i, times[i]);
		return j;
	}

	@Test
	void jobLengthsAndGuptaPriority() {
		job j = job(3, 2, 4);
		assertEquals(9.0, j.overallLength());
		assertEquals(6.0, j.leftLength(0));
		assertEquals(0.0, j.leftLength(2));
		assertEquals(1.0 / 5, j.priorityGupta());
		assertEquals(-1.0 / 4, job(6, 1, 3).priorityGupta());
	}

	@Test
	void makespanWaitsOnEachMachineAndIsDrawnSo() {
		// J0: 1, 3 ends at 1, 4; J1: 1, 1 ends at 2, max(2,4)+1=5; J2: 2, 1 ends at 4, max(4,5)+1=6.
		result r = new result(3, 1);
		r.set_best_decision(0, job(1, 3), 0);
		r.set_best_decision(1, job(1, 1), 1);
		r.set_best_decision(2, job(2, 1), 2);
		assertEquals(6.0, r.function_f());
		// Drawn on 600x300: 560 pixels for 6 time units, machine 1's row from y 162. At 5.5 the
		// cell is J2's, in the shade 133 of the third position.
		r.description = "";
		analysisCanvas c = new analysisCanvas();
		c.setActiveResult(null, r);
		c.setSize(600, 300);
		BufferedImage img = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		assertEquals(0x858585, img.getRGB(30 + 560 * 11 / 12, 220) & 0xffffff);
	}

	@Test
	void descriptionNamesTheHeuristicOrElseTheRandomization() {
		task t = new task();
		t.number_of_Mashines = 3;
		t.number_of_Jobs = 4;
		t.number_of_Iterations = 10;
		t.randomization = t.DELTA_RANDOMIZATION;
		assertEquals(" Mashines: 3 Jobs: 4 Iter.: 10 Randomization: Delta", t.description());
		t.heuristic = t.GUPTA_HEURISTIC;
		assertEquals(" Mashines: 3 Jobs: 4 Iter.: 10 Heuristic: Gupta", t.description());
	}
}
