package com.Lorlanix.GreenMessenger.common.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * Keeps every map value also in a list sorted by the comparator; each key has exactly one entry in
 * that list. Writes must go through put and remove to keep both in step.
 */
@NotThreadSafe
public class MapWithSecondaryOrdering<K, V> extends AbstractMap<K, V> {
	/**
	 * The map to use to store the keys
	 */
	private final Map<K, V> map;

	/**
	 * An unmodifiable view into the map so that we can implement entrySet() and
	 * let callers perform the writes on this class
	 */
	private final Map<K, V> mapView;

	/**
	 * The comparator to order the items that are in the map
	 */
	private final Comparator<V> comparator;

	/**
	 * Where the sorted values that are in the map are actually stored for easy
	 * traversal in-order
	 */
	private final List<V> sortedValues;

	/**
	 * An unmodifiable view of the sortedValues list
	 */
	private final List<V> sortedValuesView;

	private static String TAG = "orca:MapWithSecondaryOrdering";

	/**
	 * @param comparator The comparator describing the order to maintain
	 */
	public MapWithSecondaryOrdering(Comparator<V> comparator) {
		this.comparator = comparator;

		map = Maps.newHashMap();
		sortedValues = Lists.newArrayList();

		mapView = Collections.unmodifiableMap(map);
		sortedValuesView = Collections.unmodifiableList(sortedValues);
	}

	/**
	 * @return an unmodifiable view of the list of values
	 */
	public List<V> getSortedValues() {
		return sortedValuesView;
	}

	@Override
	public void clear() {
		map.clear();
		sortedValues.clear();
	}

	@Override
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	@Override
	public Set<java.util.Map.Entry<K, V>> entrySet() {
		// The view is read-only, so entries cannot be changed behind the sorted list.
		return mapView.entrySet();
	}

	@Override
	public V get(Object key) {
		return map.get(key);
	}

	@Override
	public V put(K key, V value) {
		// Removing first keeps a replaced value out of the sorted list.
		V old = remove(key);
		/*
		 * Find the index to insert the value into the ordered list so that the
		 * List is sorted according to the comparator, using binary search
		 */
		int idx = Collections.binarySearch(sortedValues, value, comparator);
		if(idx < 0) {
			// binarySearch gives minus the insertion point minus one when absent: -3 becomes index
			// 2.
			idx = (idx*(-1)) - 1;
		}
		sortedValues.add(idx, value);
		map.put(key, value);
		return old;
	}

	@Override
	public V remove(Object key) {
		V oldValue = map.remove(key);
		if(oldValue != null) {
			/*
			 * Use the comparator to find an index of a value that orders the
			 * same as the removed one; the removed instance itself is then
			 * looked up by identity among those values
			 */
			int idx = Collections.binarySearch(sortedValues, oldValue, comparator);
			// A stored value must not change its order while in the map, or the search misses and
			// this throws.
			if(idx < 0) {
				throw new RuntimeException("The collection is in an invalid state");
			}
			/*
			 * Start at the item we know to be a match and travel forwards
			 * until we find the item, possibly the original
			 */
			for(int i=idx; i<sortedValues.size(); i++) {
				V value = sortedValues.get(i);
				// Compares by identity, so other values that order the same are kept.
				if(oldValue == value) {
					sortedValues.remove(i);
					return oldValue;
				}
			}
			// Values that order the same may also lie before the found index
			for(int i=idx-1; i>=0; i--) {
				if(oldValue == sortedValues.get(i)) {
					sortedValues.remove(i);
					break;
				}
			}
		}

		return oldValue;
	}

	@Override
	public int size() {
		return map.size();
	}

}
