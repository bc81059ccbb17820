package Bosses;

import java.util.Random;
import java.util.TreeMap;

public class WeightedRandom<T> {
	private TreeMap<Double, T> items = new TreeMap<Double, T>();
	private double total = 0;
	private Random rand = new Random();

	public void add(double weight, T item) {
		total += weight;
		items.put(total, item);
	}

	// An item picked with a chance of its weight over the total
	public T next() {
		return items.higherEntry(rand.nextDouble() * total).getValue();
	}
}
