/*
 * Defines the fixed list of guidance chapters, each holding an ordered list of objectives; an
 * objective pairs its own id with an action id and the count needed to finish it. The same action
 * id can appear in several objectives, as CAST_SPELL does in "cast_spell", "proficiency" and
 * "combat_spell". CHAPTERS is built once when the class loads and then indexed by chapter id into
 * BY_ID. Callers read chapters in list order through chapters(), look one up through
 * chapter(String), and build translation keys with chapterKey and objectiveKey.
 */
package com.example.immortal_cultivation_mod.guidance;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DaoGuidanceContent {
    /**
     * Holds only static data and helpers, so the private constructor keeps the class from being
     * instantiated.
     */
    private DaoGuidanceContent() {}

    /**
     * Action ids go in an objective's action field, and one action id may be shared by objectives
     * in different chapters.
     */
    public static final String FIND_ENLIGHTENMENT_PILL = "find_enlightenment_pill";
    public static final String OPEN_STATS = "open_stats";
    public static final String ENTER_LIANQI = "enter_lianqi";
    public static final String MEDITATE_QI = "meditate_qi";
    public static final String ACTIVATE_METHOD = "activate_method";
    public static final String LEARN_SPELL = "learn_spell";
    public static final String EQUIP_SPELL = "equip_spell";
    public static final String CAST_SPELL = "cast_spell";
    public static final String CHARGED_SPELL = "charged_spell";
    public static final String ACTIVATE_SENSE = "activate_sense";
    public static final String DETECT_HIDDEN_LIVING = "detect_hidden_living";
    public static final String WEAPON_ATTACK = "weapon_attack";
    public static final String WEAPON_TECHNIQUE = "weapon_technique";
    public static final String RECOGNIZE_ATTACK = "recognize_attack";
    public static final String EXTERNAL_QI = "external_qi";
    public static final String MANAGE_QI = "manage_qi";
    public static final String EQUIP_ITEM = "equip_item";
    public static final String OPEN_POUCH = "open_pouch";
    public static final String POUCH_PLACE = "pouch_place";
    public static final String POUCH_REMOVE = "pouch_remove";
    public static final String DETECT_VEIN = "detect_vein";
    public static final String REACH_VEIN = "reach_vein";
    public static final String OPEN_DING = "open_ding";
    public static final String FORGE_MATERIAL = "forge_material";
    public static final String FORGE_MOLD = "forge_mold";
    public static final String FORGE_HEAT = "forge_heat";
    public static final String FORGE_MELT = "forge_melt";
    public static final String FORGE_COMPLETE = "forge_complete";
    public static final String READ_RECIPE_SLIP = "read_recipe_slip";
    public static final String PLACE_CENTER = "place_center";
    public static final String BUILD_PATTERN = "build_pattern";
    public static final String ACTIVATE_FORMATION = "activate_formation";
    public static final String OPEN_FLAG_GUI = "open_flag_gui";
    public static final String INSERT_FLAG = "insert_flag";
    public static final String TALK_NPC = "talk_npc";
    public static final String TRADE_NPC = "trade_npc";
    public static final String ACCEPT_QUEST = "accept_quest";
    public static final String BREAKTHROUGH_READY = "breakthrough_ready";
    public static final String BREAKTHROUGH_ATTEMPT = "breakthrough_attempt";
    public static final String BREAKTHROUGH_SUCCESS = "breakthrough_success";
    public static final String REACH_ZHUJI = "reach_zhuji";
    public static final String FOUNDATION_CONTROL = "foundation_control";
    public static final String START_FLIGHT = "start_flight";
    public static final String FLIGHT_TICK = "flight_tick";
    public static final String RECALL_WEAPON = "recall_weapon";
    public static final String REACH_JINDAN = "reach_jindan";
    public static final String JINDAN_SENSE = "jindan_sense";
    public static final String ENTER_INNER_SPACE = "enter_inner_space";
    public static final String DISCOVER_CORPSE_PATH = "discover_corpse_path";

    /**
     * Chapter ids are the keys of BY_ID and the chapterId part of every translation key built
     * below, so each one must be distinct.
     */
    public static final String ENLIGHTENMENT = "enlightenment";
    public static final String INITIAL_PATH = "initial_path";
    public static final String QI_ENTRY = "qi_entry";
    public static final String FIRST_SPELLS = "first_spells";
    public static final String SPIRITUAL_SENSE = "spiritual_sense";
    public static final String CULTIVATOR_COMBAT = "cultivator_combat";
    public static final String STORAGE_EQUIPMENT = "storage_equipment";
    public static final String SPIRIT_VEIN = "spirit_vein";
    public static final String FORGING = "forging";
    public static final String JADE_SLIPS = "jade_slips";
    public static final String FORMATIONS = "formations";
    public static final String FLAGS = "flags";
    public static final String NPC_WORLD = "npc_world";
    public static final String BREAKTHROUGH = "breakthrough";
    public static final String FOUNDATION = "foundation";
    public static final String FLIGHT = "flight";
    public static final String JINDAN = "jindan";
    public static final String CORPSE_PATH = "corpse_path";

    /**
     * Objective ids are distinct within each chapter, and objectiveKey adds the chapter id to keep
     * keys distinct across chapters. A target is clamped to at least 1 only when built through
     * objective(), not through this constructor.
     */
    public record Objective(String id, String action, int target) {}
    public record Chapter(String id, boolean secret, List<Objective> objectives) {
        /**
         * The compact constructor stores an unmodifiable copy, so later changes to the caller's
         * list do not reach the chapter. List.copyOf throws NullPointerException on a null list or
         * a null element.
         */
        public Chapter { objectives = List.copyOf(objectives); }
    }

    /**
     * List order is the order chapters() returns. Most targets are 1, but "absorb_qi" needs 100
     * MEDITATE_QI actions, "proficiency" needs 5 CAST_SPELL actions and "sustain_flight" needs 10
     * FLIGHT_TICK actions. The last chapter calls the Chapter constructor directly because the
     * chapter(...) helper always sets secret to false.
     */
    private static final List<Chapter> CHAPTERS = List.of(
            chapter(ENLIGHTENMENT, objective("find_pill", FIND_ENLIGHTENMENT_PILL, 1)),
            chapter(INITIAL_PATH, objective("check_self", OPEN_STATS, 1), objective("enter_lianqi", ENTER_LIANQI, 1)),
            chapter(QI_ENTRY, objective("absorb_qi", MEDITATE_QI, 100), objective("run_method", ACTIVATE_METHOD, 1)),
            chapter(FIRST_SPELLS, objective("learn_spell", LEARN_SPELL, 1), objective("equip_spell", EQUIP_SPELL, 1),
                    objective("cast_spell", CAST_SPELL, 1), objective("charged_spell", CHARGED_SPELL, 1),
                    objective("proficiency", CAST_SPELL, 5)),
            chapter(SPIRITUAL_SENSE, objective("release_sense", ACTIVATE_SENSE, 1),
                    objective("sense_hidden_living", DETECT_HIDDEN_LIVING, 1)),
            chapter(CULTIVATOR_COMBAT, objective("weapon_attack", WEAPON_ATTACK, 1),
                    objective("weapon_technique", WEAPON_TECHNIQUE, 1),
                    objective("combat_spell", CAST_SPELL, 1),
                    objective("combat_charge", CHARGED_SPELL, 1),
                    objective("qi_management", MANAGE_QI, 1),
                    objective("recognize_attack", RECOGNIZE_ATTACK, 1)),
            chapter(STORAGE_EQUIPMENT, objective("equip_item", EQUIP_ITEM, 1),
                    objective("open_pouch", OPEN_POUCH, 1), objective("pouch_place", POUCH_PLACE, 1),
                    objective("pouch_remove", POUCH_REMOVE, 1)),
            chapter(SPIRIT_VEIN, objective("detect_vein", DETECT_VEIN, 1), objective("reach_vein", REACH_VEIN, 1)),
            chapter(FORGING, objective("open_ding", OPEN_DING, 1), objective("forge_material", FORGE_MATERIAL, 1),
                    objective("forge_mold", FORGE_MOLD, 1), objective("forge_heat", FORGE_HEAT, 1),
                    objective("forge_melt", FORGE_MELT, 1), objective("forge_complete", FORGE_COMPLETE, 1)),
            chapter(JADE_SLIPS, objective("read_recipe_slip", READ_RECIPE_SLIP, 1)),
            chapter(FORMATIONS, objective("place_center", PLACE_CENTER, 1), objective("build_pattern", BUILD_PATTERN, 1),
                    objective("activate_formation", ACTIVATE_FORMATION, 1)),
            chapter(FLAGS, objective("open_flag_gui", OPEN_FLAG_GUI, 1), objective("insert_flag", INSERT_FLAG, 1)),
            chapter(NPC_WORLD, objective("talk_npc", TALK_NPC, 1), objective("trade_npc", TRADE_NPC, 1),
                    objective("accept_quest", ACCEPT_QUEST, 1)),
            chapter(BREAKTHROUGH, objective("breakthrough_ready", BREAKTHROUGH_READY, 1),
                    objective("breakthrough_attempt", BREAKTHROUGH_ATTEMPT, 1),
                    objective("breakthrough_success", BREAKTHROUGH_SUCCESS, 1)),
            chapter(FOUNDATION, objective("reach_zhuji", REACH_ZHUJI, 1), objective("external_qi", EXTERNAL_QI, 1),
                    objective("foundation_control", FOUNDATION_CONTROL, 1)),
            chapter(FLIGHT, objective("start_flight", START_FLIGHT, 1),
                    objective("sustain_flight", FLIGHT_TICK, 10),
                    objective("recall_weapon", RECALL_WEAPON, 1)),
            chapter(JINDAN, objective("reach_jindan", REACH_JINDAN, 1),
                    objective("jindan_sense", JINDAN_SENSE, 1),
                    objective("inner_space", ENTER_INNER_SPACE, 1)),
            new Chapter(CORPSE_PATH, true, List.of(objective("discover_corpse_path", DISCOVER_CORPSE_PATH, 1)))
    );

    /**
     * Static fields initialise in source order, so CHAPTERS is already built when the block below
     * runs; placed above CHAPTERS, the block would loop over null.
     */
    private static final Map<String, Chapter> BY_ID;
    static {
        Map<String, Chapter> chapters = new LinkedHashMap<>();
        // A repeated id would overwrite the earlier chapter here, leaving only the later one
        // reachable by id, though every id in CHAPTERS is distinct.
        for (Chapter chapter : CHAPTERS) chapters.put(chapter.id(), chapter);
        // Map.copyOf produces an immutable map whose iteration order is unspecified, so list order
        // must always come from CHAPTERS rather than from this map.
        BY_ID = Map.copyOf(chapters);
    }
    /**
     * Returns the shared immutable list itself, so callers cannot add, remove or reorder chapters.
     */
    public static List<Chapter> chapters() { return CHAPTERS; }
    /**
     * Returns null for an unknown id, and a null id throws NullPointerException because the map is
     * an immutable Map.copyOf result.
     */
    public static Chapter chapter(String id) { return BY_ID.get(id); }
    /**
     * For example, chapterKey("flight", "title") gives
     * "guidance.immortal_cultivation_mod.chapter.flight.title".
     */
    public static String chapterKey(String chapterId, String suffix) {
        return "guidance.immortal_cultivation_mod.chapter." + chapterId + "." + suffix;
    }
    /**
     * For example, objectiveKey("flight", "sustain_flight", "name") gives
     * "guidance.immortal_cultivation_mod.chapter.flight.objective.sustain_flight.name".
     */
    public static String objectiveKey(String chapterId, String objectiveId, String suffix) {
        return "guidance.immortal_cultivation_mod.chapter." + chapterId + ".objective."
                + objectiveId + "." + suffix;
    }
    private static Chapter chapter(String id, Objective... objectives) {
        // List.of copies the varargs array and rejects null objectives.
        return new Chapter(id, false, List.of(objectives));
    }
    private static Objective objective(String id, String action, int target) {
        // Clamps a zero or negative target to 1, so a target of 0 becomes 1 while 100 stays 100.
        return new Objective(id, action, Math.max(1, target));
    }
}
