package me.DradeRen.Collections;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A collection in which objects can be randomized according to their weight.
 * @param <T> - The collection type.
 * @param <V> - Unused.
 */
public class RandomizedSet<T, V> extends LinkedHashMap<T, Integer> implements Cloneable {


	/**
	 * Picks a key with probability weight/total. For example, with A=1 and B=3, random falls in
	 * 1..4: a 1 gives A, and 2 to 4 give B. If the total weight is zero, nextInt throws.
	 */
	public T getRandomObject() {
		int bank = 0;
		final int random = ThreadLocalRandom.current().nextInt(this.getTotalWeight()) + 1;
		for(final T obj : this.keySet()) {
			bank += this.get(obj);
			if(random <= bank) {
				return obj;
			}
		}
		return null;
	}
	
	public int getTotalWeight() {
		return this.values().stream()
				.collect(Collectors.summingInt(Integer::intValue));
	}
	
	/**
	 * Adding a key that is already present replaces its weight. Weight is not validated here,
	 * unlike setWeight.
	 */
	public void add(final T obj, final int weight) {
		this.put(obj, weight);
	}
	
	/**
	 * The weight must be positive, and the object must already be a key, otherwise an exception is
	 * thrown.
	 */
	public void setWeight(final T obj, final int weight) {
		if(weight <= 0) {
			throw new IllegalArgumentException("Weight cannot be lower and or equal to zero.");
		}
		for(final T node : this.keySet()) {
			if(node.equals(obj)) {
				this.replace(obj, weight);
				return;
			}
		}
		throw new IllegalStateException("The specified object was not found in the set.");
	}
	
	/**
	 * Returns a random subset of the set.
	 * If the requested size equals the size of the set,
	 * the set's own key set is returned; otherwise a new set is made.
	 * @param subSize - The size of the subset.
	 * @return A random subset of the set.
	 */
	public Set<T> getRandomSubset(final int subSize) {
		if(subSize == this.size()) {
			return this.keySet();
		}
		final Set<T> subset = new HashSet<>();
		// Repeated draws collapse in the set, so drawing continues until subSize distinct keys are
		// held, or every key with a weight when there are fewer. Heavier keys are more likely to be
		// included.
		final long drawable = this.values().stream().filter(weight -> weight > 0).count();
		while(subset.size() < Math.min(subSize, drawable)) {
			subset.add(this.getRandomObject());
		}
		return subset;
	}
	
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -6017203715075712316L;

}
