/*
 * Pins DaoGuidanceContent's data: eighteen chapters in a fixed order with only the last secret,
 * lookup by id returning the listed instance or null, the translation key formats, and the three
 * objectives whose target is not 1.
 */
package com.example.immortal_cultivation_mod.guidance;

import static org.junit.jupiter.api.Assertions.*;

import com.example.immortal_cultivation_mod.guidance.DaoGuidanceContent.Chapter;
import java.util.List;
import org.junit.jupiter.api.Test;

class DaoGuidanceContentTest {
	@Test
	void chaptersKeepTheirOrderWithTheSecretOneLast() {
		List<Chapter> chapters = DaoGuidanceContent.chapters();
		assertEquals("enlightenment initial_path qi_entry first_spells spiritual_sense cultivator_combat storage_equipment spirit_vein forging jade_slips formations flags npc_world breakthrough foundation flight jindan corpse_path",
				String.join(" ", chapters.stream().map(Chapter::id).toList()));
		// Index 17 is the eighteenth and last chapter, corpse_path.
		assertEquals(List.of(chapters.get(17)), chapters.stream().filter(Chapter::secret).toList());
		// assertSame: the lookup must return the listed object, not an equal copy; flight is index
		// 15.
		assertSame(chapters.get(15), DaoGuidanceContent.chapter("flight"));
		assertNull(DaoGuidanceContent.chapter("unknown"));
	}

	@Test
	void keysAndTargets() {
		assertEquals("guidance.immortal_cultivation_mod.chapter.flight.title", DaoGuidanceContent.chapterKey("flight", "title"));
		assertEquals("guidance.immortal_cultivation_mod.chapter.flight.objective.sustain_flight.name", DaoGuidanceContent.objectiveKey("flight", "sustain_flight", "name"));
		// Every other objective has a target of 1.
		assertEquals(List.of("absorb_qi 100", "proficiency 5", "sustain_flight 10"), DaoGuidanceContent.chapters().stream().flatMap(c -> c.objectives().stream())
				.filter(o -> o.target() != 1).map(o -> o.id() + " " + o.target()).toList());
	}
}
