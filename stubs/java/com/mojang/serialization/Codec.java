// Stand-in of Mojang's codec.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/**
 * Codecs here cannot encode or decode.
 */
public class Codec<A> {
	public static final Codec<String> STRING = new Codec<>();
	public static final Codec<Integer> INT = new Codec<>();

	public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) { return new Codec<>(); }
	public Codec<List<A>> listOf() { return new Codec<>(); }
}
