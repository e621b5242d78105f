/*
 * Orders objects by descending owner.getDuration value: for durations 3000 and 5000 it returns 1,
 * so 5000 comes first; equal durations give 0.
 */
package com.landaza;

import java.util.Comparator;

class DescendingFieldComparator
    implements Comparator
{

    DescendingFieldComparator(ActivityListVideoFiles owner)
    {
        this.owner = owner;
    }

    public int compare(Object firstObj, Object secondObj)
    {
        long firstDuration = owner.getDuration(firstObj);
        long secondDuration = owner.getDuration(secondObj);
        return firstDuration <= secondDuration ? firstDuration != secondDuration ? 1 : 0 : -1;
    }

    final ActivityListVideoFiles owner;
}
