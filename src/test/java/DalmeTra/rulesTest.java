package DalmeTra;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
	void makespanOfTwoJobsOnThreeMachines() {
		// J0: 3, 2, 4 ends at 3, 5, 9; J1: 1, 5, 2 ends at 4, max(4,5)+5=10, max(10,9)+2=12.
		result r = new result(2, 1);
		r.set_best_decision(0, job(3, 2, 4), 0);
		r.set_best_decision(1, job(1, 5, 2), 1);
		assertEquals(12.0, r.function_f());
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
