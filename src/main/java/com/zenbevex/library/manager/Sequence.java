/*
 * Holds an ordered list of timer elements in which lap-based containers nest a Sequence of their
 * own. Editing methods such as elementAt, insert, removeAtPosition and cycleType address elements
 * by a flattened position: a container's nested elements come first and the container itself
 * follows them, so a block with n nested elements spans n + 1 positions. Playback methods instead
 * move a cursor over top-level elements only, and leave a container in charge while it still has
 * laps to run. Several edits end in refresh(), which recolors every element from the global timer
 * settings.
 */
package com.zenbevex.library.manager;

import java.util.Iterator;
import java.util.Vector;

public class Sequence implements Cloneable, Iterable {
    public static int COLOR_WHITE = ColorCompat.rgb(255,255,255);
    public static int COLOR_BLUE = ColorCompat.rgb(0x66,0x98,0xFD);
    public static int COLOR_GREEN = ColorCompat.rgb(0x99,0xFC,0xC9);
    public static int COLOR_CYAN = ColorCompat.rgb(0x99, 0xFF, 0xEB);
    public static int COLOR_ORANGE = ColorCompat.rgb(0xFF, 0xCB, 0x64);
    public static int COLOR_PINK = ColorCompat.rgb(0xFF, 0x88, 0xDD);
    public static int COLOR_MINT = ColorCompat.rgb(0x99, 0xFC, 0xC9);
    public static int COLOR_OLIVE = ColorCompat.rgb(0x99, 0x99, 0x22);
    public static int COLOR_SAGE = ColorCompat.rgb(0x99, 0xCC, 0x99);
    
    /**
     * Built during class initialisation from the current values of the nine COLOR_* fields above,
     * in declaration order. Later assignments to those non-final fields do not change it.
     */
    public static int[] PALETTE = new int[] {
        COLOR_WHITE,
        COLOR_BLUE,
        COLOR_GREEN,
        COLOR_CYAN,
        COLOR_ORANGE,
        COLOR_PINK,
        COLOR_MINT,
        COLOR_OLIVE,
        COLOR_SAGE,
    };

    
    public static int COLOR_RED = 0xFFFF0000;
    public static int COLOR_YELLOW = 0xffffff00;
    
    private static String EMPTY_LAPS_MESSAGE = "Empty Laps detected. \n"
    	+ "A laps should contain at least 1 element\n"
    	+ "Sequence modified";
    
    private static String EMPTY_LIST_MESSAGE = "Empty List detected. \n"
    	+ "A List should contain at least 1 element\n"
    	+ "Sequence modified";
    
	/**
	 * Delegates to copy() rather than Object.clone, so it never throws CloneNotSupportedException
	 * and gives a deep copy with cursor 0 and an empty message list.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Top-level elements only; the contents of a container live in that container's own Sequence.
	 */
	private Vector elements;
	private String name;
    /**
     * Index into elements, not a flattened position; stepCursor keeps it between 0 and size() - 1.
     */
    private int cursor;
	private SettingsBase owner;
	/**
	 * Collects the repair notices added by validate() and ensureNotEmpty(); validate() clears it
	 * first.
	 */
	Vector messages;

	public Sequence(SettingsBase owner) {
		this.elements = new Vector();
		this.name = "";
        this.cursor = 0;
		this.owner = owner;
		messages = new Vector();
	}
	
	/**
	 * Removes the element at a flattened position. A position inside a container is passed down to
	 * that container's Sequence, unless the container counts fewer than two nested elements, in
	 * which case the whole container goes. The container's own position removes it together with
	 * its contents. Throws IllegalArgumentException when nothing matches, which includes an empty
	 * sequence.
	 */
	public void removeAtPosition(int position) {
		boolean found = false;
		int baseIndex = 0;
		int subIndex = 0;
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			TimerMode element = (TimerMode) i.next();
            int increment = 1;
			if (element.isLapBased()) {
				final LapsMode lapsElement = (LapsMode) element;
				final int laplength = lapsElement.getLaps().count();
				increment = laplength;
				if (position < baseIndex + laplength) {
					if (lapsElement.getLaps().count() < 2) {
						removeAt(subIndex);
                        found = true;
					} else {
						lapsElement.getLaps().removeAtPosition(position - baseIndex);
                        found = true;
					}
				} else if (position == baseIndex + laplength) {
					removeAt(subIndex);
                    found = true;
				} else {
                    found = false;
                }
				// Accounts for the container's own slot; with increment added below, the block
				// advances baseIndex by laplength + 1.
				baseIndex += 1;
			} else {
				if (baseIndex == position) {
					found = true;
					removeAt(subIndex);
				}
			}
			if (found) {
				break;
			}
			subIndex += 1;
			baseIndex += increment;
		}
		if (!found) {
			throw new IllegalArgumentException("Element at position " + position + "Not found");
		} 
	}

	/**
	 * Puts a new ActionMode with base value 10 and an empty detail directly after the given
	 * flattened position.
	 */
	public void insertDefault(int position) {
		insert(position, new ActionMode(owner, 10,"",  new TimerMusicSettings(owner), new PathSettings(owner)));
	}
	
	/**
	 * Places insertElement directly after the element at the flattened position. For example, in
	 * [A, L(B, C), D] position 1 lands between B and C inside L, and position 3 puts it after L at
	 * top level. Throws IllegalArgumentException when no position matches.
	 */
	public void insert(int position, TimerMode insertElement) {
		boolean found = false;
		int baseIndex = 0;
		int subIndex = 0;
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			TimerMode element = (TimerMode) i.next();
			int increment = 1;
			if (element.isLapBased()) {
				final LapsMode lapsElement = (LapsMode) element;
				final int laplength = lapsElement.getLaps().count();
				increment = laplength;
				if (position < baseIndex + laplength) {
                    int insertPos = position - baseIndex;
                    // The offset is negative only for a position below baseIndex; such an element
                    // goes to the front of the block.
                    if (insertPos < 0) {
                        lapsElement.getLaps().addFirst(insertElement);
                    } else {
                        lapsElement.getLaps().insert(insertPos, insertElement);
                    }
					found = true;
				} else if (position == baseIndex + laplength) {
					insertAt(subIndex + 1, insertElement);
					found = true;
                } else {
                    found = false;
                }
				baseIndex += 1;
			} else {
				if (baseIndex == position) {
					found = true;
					insertAt(subIndex + 1, insertElement);
				}
			}
			if (found) {
				break;
			}
			subIndex += 1;
			baseIndex += increment;
		}
		if (!found) {
			throw new IllegalArgumentException("Element at position " + position + " Not found");
		}
	}

	/**
	 * Moves the element just before a container's block into the front of that container. In [A,
	 * L(B, C)] at position 3, prevIndex = 3 - 2 - 1 = 0, so A joins L as L(A, B, C). Positions
	 * before the block are unchanged, so removeAtPosition(0) then removes the top-level A. Does
	 * nothing when the element is not lap-based or the block already starts the sequence.
	 */
	public void absorbPrevious(int position) {
		TimerMode currentElement = elementAt(position);
		if (currentElement.isLapBased()) {
			int prevIndex = position - currentElement.getLaps().count() - 1;
			if (prevIndex >= 0) {
				TimerMode previousElement = elementAt(prevIndex);
				currentElement.getLaps().addFirst(previousElement);
				removeAtPosition(prevIndex);
			}
		}
	}
	
	/**
	 * Takes the first nested element out of a container and puts it just before the container's
	 * block. insert() after position - count - 1 lands it right before the first nested element.
	 * When that index is -1, insertAt(0) is used instead. The element is placed first and only
	 * then taken from the laps.
	 */
	public void unnestFirst(int position) {
		TimerMode currentElement = elementAt(position);
		if (currentElement.isLapBased()) {
			final Sequence laps = currentElement.getLaps();
			if (laps.size() > 0) {
				final TimerMode firstInLaps = laps.get(0);
				int insertPos = position - currentElement.getLaps().count() - 1;
				if (insertPos >= 0) {
					insert(insertPos, firstInLaps);
					laps.take(0);
				} else {
					insertAt(0, firstInLaps);
					laps.take(0);
				}
			}
		}
	}

    /**
     * Replaces the element at a flattened position with the next kind in the cycle Action, Rest,
     * Stopwatch, Clock, Laps, Action, built by the new type's constructor from the old element.
     * The replacement is inserted right after the old element and then the old element is removed
     * at the same position, so the replacement takes its place.
     */
    public void cycleType(int index) {
        TimerMode currentElement = elementAt(index);
        TimerMode newElement = null;
        if (currentElement instanceof ActionMode) {
            newElement = new RestElement(owner, currentElement);
        } else if (currentElement instanceof RestElement) {
            newElement = new StopwatchElement(owner, currentElement);
        } else if (currentElement instanceof StopwatchElement) {
            newElement = new ClockMode(owner, currentElement);
        } else if (currentElement instanceof ClockMode) {
            newElement = new LapsMode(owner, currentElement);

            // When a Clock becomes Laps and the new container starts with no laps, the flattened
            // element just before it is moved inside, so the new block is never empty.
            if (index > 0) {
                final Sequence newElementLaps = newElement.getLaps();

                if (newElementLaps.size() == 0) {
                    // Add contents of previous item into array.
                    int previousElemIndex = index - 1;
                    final TimerMode previousElem = elementAt(previousElemIndex);
                    newElementLaps.addLast(previousElem);
                    removeAtPosition(previousElemIndex); // Should update index

                    if (previousElem.isLapBased()) {
                        int loopIncrement = previousElem.getLaps().count() + 1;

                        // Removing a whole block ahead shifts this element left by the block's
                        // span; for example, a previous container with 2 nested elements moves it
                        // 3 places.
                        index -= loopIncrement;
                    } else {
                        index -= 1;
                    }
                }
            }

        } else if (currentElement instanceof LapsMode) {
            newElement = new ActionMode(owner, currentElement);
            // explode
            final Sequence laps = newElement.getLaps();
            if (null != laps) {
                // Span of the exploded block: nested count plus the container. index -
                // nestedLoopSize is the position just before its first nested element. It is -1
                // when the block leads the whole sequence: the element then goes to the front, not
                // into the block itself.
                final int nestedLoopSize = laps.count() + 1;
                final int originalLength = laps.size();
                // Trace for [L(B, C)] at index 2, with nestedLoopSize 3. For B, index - 3 = -1 and
                // get(0) is L, so B goes to the front and index becomes 3. For C, index - 3 = 0
                // and get(0) is B, so C is inserted after B and index becomes 4. Later, index 4
                // still names L.
                for (int i = 0; i < originalLength; i++) {
                    final TimerMode element = laps.get(i);
                    if (index - nestedLoopSize < 0 && get(0) == currentElement) {
                        insertAt(0, element);
                        index += element.isLapBased() ? 1 + element.getLaps().count() : 1;
                    } else if (element.isLapBased()) {
                        insert(index  - nestedLoopSize, element);
                        index += 1 + element.getLaps().count();
                    } else {
                        insert(index  - nestedLoopSize, element);
                        index += 1;
                    }
                }
            }
            newElement.clearLaps();
        }
        insert(index, newElement);
        // At a container's own position this removes the container together with its nested
        // elements.
        removeAtPosition(index);
        refresh();
    }

	/**
	 * Resolves a flattened position by walking top-level elements and descending into containers;
	 * in [A, L(B, C), D], positions 0 to 4 give A, B, C, L, D. Throws IllegalArgumentException
	 * past count() - 1 or on an empty sequence.
	 */
	public TimerMode elementAt(int position) {
		TimerMode currentElement = null;
		boolean found = false;
		int baseIndex = 0;
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			TimerMode element = (TimerMode) i.next();
			int increment = 1;
			if (element.isLapBased()) {
				LapsMode lapsElement = (LapsMode) element;
				final int laplength = lapsElement.getLaps().count();
				increment = laplength;
				if (position < baseIndex + laplength) {
					currentElement = lapsElement.getLaps().elementAt(position - baseIndex);
					found = true;
				} else if (position == baseIndex + laplength) {
					currentElement = element;
					found = true;
				} else {
                    currentElement = null;
                    found = false;
                }
				baseIndex += 1;
			} else {
				if (baseIndex == position) {
					currentElement = element;
					found = true;
				}
				increment = 1;
			}
			if (found) {
				break;
			}
			baseIndex += increment;
		}
		if (!found) {
			throw new IllegalArgumentException("Element at position " + position + "Not found");
		}
		return currentElement;
	}
	
	/**
	 * Count all elements, including those that are within laps
	 */
	public int count() {
		int count = 0;
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			TimerMode element = (TimerMode) i.next();
			if (element.isLapBased()) {
				//count it plus sub elements
				LapsMode lapsElement = (LapsMode) element;
				// Matches the span of laplength + 1 that elementAt and insert step over for each
				// container.
				count += lapsElement.getLaps().count() + 1;
			} else {
				count++;
			}
		}
        return count;
    }


    /**
     * Reset clears the cursor starts from the beginning.
     */
    public void reset() {
        this.cursor = 0;
        for (int i = 0; i < elements.size(); i++) {
            get(i).reset();
        }
    }

    /**
     * Returns the current element
     */
    public TimerMode current() {
        // When the cursor sits on a container, the lap that the container reports as current is
        // returned instead of the container itself.
        TimerMode elem = currentSlot();
        if(elem.isLapBased()){
            return ((LapsMode)elem).getCurrentLap();
        }else{
            return elem;
        }
    }

    public TimerMode currentSlot() {
        return get(this.cursor);
    }

    public TimerMode nextElement() {
        return upcoming();
    }

    /**
     * Finds the element that will play next. Inside a container it tries getNextLap(), then
     * getLap(1), then the next top-level element. A container picked from the lap lookups is
     * replaced by its first lap.
     */
    public TimerMode upcoming() {
		TimerMode cursorElement = get(this.cursor);
		TimerMode nextElement = null;
		if(cursorElement.isLapBased()){
			LapsMode lapsCursor = (LapsMode)cursorElement;
			nextElement = lapsCursor.getNextLap();
			if(nextElement == null){
				nextElement = lapsCursor.getLap(1);
				if(nextElement == null){
					nextElement = peek(1);
				}else{
					if(nextElement.isLapBased()){
						nextElement = ((LapsMode)nextElement).getFirstLap();
					}
				}							
			}else{
				if(nextElement.isLapBased()){
					nextElement = ((LapsMode)nextElement).getFirstLap();
				}
			}
		}else{
			// peek returns null at the last top-level element, so unlike stepCursor this does not
			// wrap to the start.
			nextElement = peek(1);
			if(nextElement == null){
				nextElement = null;
			}else{
				if(nextElement.isLapBased()){
					nextElement = ((LapsMode)nextElement).getFirstLap();
				}
			}
		} 
        return nextElement;
    }


    public String title() {
		return getName();
    }

    /**
     * A container that can still advance a lap keeps the cursor where it is. Otherwise the cursor
     * steps, and the result is false only when it wraps from the last element back to 0.
     */
    public boolean moveNext() {
        TimerMode cursorElement = get(this.cursor);
        boolean moveCursor = true;
        if (cursorElement.isLapBased()) {
            final LapsMode lapsCursor = (LapsMode) cursorElement;
            if (lapsCursor.advanceLap()) {
                moveCursor = false;
            }
        }
        if (moveCursor) {
            return stepCursor();
        }
        return true;
    }

    /**
     * For example, with 3 elements: cursor 1 becomes 2 and returns true; cursor 2 becomes 0 and
     * returns false.
     */
    private boolean stepCursor() {
        boolean stayingAtBeginning = true;
        if (cursor < elements.size() - 1) {
            cursor = cursor + 1;
            stayingAtBeginning = false;
        } else {
            cursor = 0;
        }
        return !stayingAtBeginning;
    }

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Calculates the total duration (time) for this whole sequence.
	 */
	public int totalDuration(int repCount){
		// Each element receives repCount plus the time summed so far. A negative end from any
		// container stops the sum and makes the result -1.
		int totalRunningTime = 0;
		for (int i = 0; i < elements.size(); i++) {
			final TimerMode element = get(i);
            if (element.isLapBased()) {
                LapsMode lapsElement = (LapsMode) element;
                final int lapInvocationTime = lapsElement.getLapEnd(repCount + totalRunningTime);
                if (lapInvocationTime < 0) {
                    totalRunningTime = -1;
                    break;
                }
                totalRunningTime += lapInvocationTime;
            } else {
                totalRunningTime += element.getValueAt(repCount + totalRunningTime);
            }
		}
		return totalRunningTime < 0 ? -1 : totalRunningTime;
	}

    /**
     * Get the previous moves time offset.
     */
    public int previousOffset(int repCount) {
        // An unknown offset of -1 therefore comes back as -2.
        return offsetFromCurrent(repCount) - 1;
    }

	/**
	 * Finds the cursor element by identity. It counts as getRemaining() + 1, or as
	 * getLapStart(...) for a container. Every later element then adds its full length, while
	 * earlier elements add nothing. A negative container value makes the result -1.
	 */
	public int offsetFromCurrent(int repCount) {
		final TimerMode currentElement = this.get(this.cursor);
		int offsetToCurrentElement = 0;
		boolean afterCurrentElement = false;
		for (int i = 0; i < this.elements.size(); i++) {
			final TimerMode element = this.get(i);
			if (element == currentElement) {
				afterCurrentElement = true;
				if (element.isLapBased()) {
					final LapsMode lapElement = (LapsMode) element;
					final int offsetToLap = lapElement.getLapStart(repCount + offsetToCurrentElement);
					if (offsetToLap < 0) {
						offsetToCurrentElement = -1;
						break;						
					}
					offsetToCurrentElement += offsetToLap;
				} else {
					offsetToCurrentElement += element.getRemaining() + 1;
				}
			} else {
				if (afterCurrentElement) {
					if (element.isLapBased()) {
						final LapsMode lapElement = (LapsMode) element;
						final int lapInvocationTime = lapElement.getLapEnd(repCount + offsetToCurrentElement);
	                	if (lapInvocationTime < 0) {
	                		offsetToCurrentElement = -1;
	                		break;
	                	}
	                	offsetToCurrentElement += lapInvocationTime;
	                } else {
	                	offsetToCurrentElement += element.getValueAt(repCount + offsetToCurrentElement);
	                }
				}
			}
		}
		return offsetToCurrentElement < 0 ? -1 : offsetToCurrentElement;
	}

    public void refresh() {
        try {
            // Reads the active settings through the TimerManager singleton and restarts the action
            // color run at 0. Any exception is printed and swallowed, so the edits that call this
            // still complete.
            TimerSettings settings = TimerManager.getInstance().getTimerCore().getDataSet();
            applyTemplate(settings, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Containers, Rest, Stopwatch and Clock elements take the first color of their set. Actions
	 * take successive colors, counted across nesting, and the next position is returned to the
	 * caller. For example, [Action, L(Action, Rest), Action] gives the actions positions 0, 1 and
	 * 2, and the method returns 3.
	 */
	public int applyTemplate(TimerSettings settings, int colorPosition) {
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			final TimerMode element = (TimerMode) i.next();
			if (element.isLapBased()) {
				element.setColor(settings.getBlockLapsColor().colorAt(0));
				colorPosition = ((LapsMode) element).getLaps().applyTemplate(settings, colorPosition);
			} else if (element instanceof ActionMode) {
				element.setColor(settings.getBlockActionColor().colorAt(colorPosition));
				colorPosition++;
			} else if (element instanceof RestElement) {
				element.setColor(settings.getBlockRestColor().colorAt(0));
			} else if (element instanceof StopwatchElement) {
				element.setColor(settings.getBlockStopWatchColor().colorAt(0));
			} else if (element instanceof ClockMode) {
				element.setColor(settings.getBlockClockColor().colorAt(0));
			}
		}
		return colorPosition;
	}

	/**
	 * Unlike insertAt, addAll, take and remove, this does not call refresh().
	 */
	public boolean add(TimerMode e) {
		return elements.add(e);
	}

	public void addAll(Sequence sequence) {
		for (Iterator i = sequence.iterator(); i.hasNext(); ) {
			TimerMode e = (TimerMode) i.next();
			elements.add(e);
		}
	    refresh();
	}

	public void insertAt(int index, TimerMode e) {
	    elements.add(index, e);
	    refresh();
	}

	public void addLast(TimerMode e) {
		elements.addElement(e);
	}

	/**
	 * Copies each element through its own copy() and drops any null copy. The result shares the
	 * owner and name, but starts with cursor 0 and no messages.
	 */
	public Sequence copy() {
		Sequence retSequence = new Sequence(owner);
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			TimerMode element = (TimerMode) i.next();
			final TimerMode elementCopy = element.copy();
			if (null != elementCopy) {
				retSequence.add(elementCopy);
			}
		}
		retSequence.setName(this.getName());
		return retSequence;
	}

	/**
	 * Resets only the top-level elements and always returns true.
	 */
	public boolean resetAll() {
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			TimerMode element = (TimerMode) i.next();
			element.resetSettings();
		}
		return true;
	}


	/**
	 * Abbreviates plain elements as the first letter of the mode name plus the base value, joined
	 * by " + ", so [Action 10, Rest 5] gives "A10 + R5". A container appears as "(nested text) x
	 * base value" followed by timeSep.
	 */
	public String describe(String timeSep) {
		StringBuffer blockShortNames = new StringBuffer();
		StringBuffer detailBuffer = new StringBuffer();
		for (int i = 0; i < elements.size(); i++) {
			TimerMode element = get(i);
			if (element.isLapBased()) {
				if (detailBuffer.length() != 0) {
					blockShortNames.append(detailBuffer + timeSep);
					detailBuffer = new StringBuffer();
				}
							
				final String lapsText = ((LapsMode) element).getLaps().describe(timeSep);
				if (i == 0) {
					blockShortNames.append("(" + lapsText+ ") x " + element.getBaseValue() + timeSep);
				} else {
					blockShortNames.append(" + (" + lapsText+ ") x " + element.getBaseValue() + timeSep);
				}
							
			} else {
				// Once more than 10 characters are pending, they are flushed without a separator.
				// Before a container they are flushed followed by timeSep.
				if (detailBuffer.length() > 10) {
					blockShortNames.append(detailBuffer);
					detailBuffer = new StringBuffer();
				}
							
				if (i == 0) {
					detailBuffer
							.append(element.getModeName().substring(0, 1) + element.getBaseValue());
			
				} else {
					detailBuffer
							.append(" + " + element.getModeName().substring(0, 1) + element.getBaseValue());
			
				}
                            
			}
		}
		if (detailBuffer.length() != 0) {
			blockShortNames.append(detailBuffer);
			detailBuffer = new StringBuffer();
		}
		return blockShortNames.toString();
	}

	/**
	 * Equality and hashCode depend only on the element list; name, cursor, owner and messages are
	 * ignored.
	 */
	public boolean equals(Object o) {
		return o instanceof Sequence && elements.equals(((Sequence) o).elements);
	}


	/**
	 * Looks up a top-level element and returns null at or past the end; a negative index still
	 * throws from Vector.
	 */
	public TimerMode get(int index) {
		return index < elements.size() ? (TimerMode) elements.get(index) : null;
	}

	public int hashCode() {
		return elements.hashCode();
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	public Iterator iterator() {
		return elements.iterator();
	}
	
	/**
	 * Removes by top-level index and then recolors through refresh().
	 */
	public TimerMode take(int index) {
		TimerMode element = (TimerMode) elements.remove(index);
		refresh();
		return element;
		
	}

	public boolean remove(Object o) {
		boolean result = elements.remove(o);
        refresh();
		return result;

	}

	public void clear() {
		elements.removeAllElements();
	}

	/**
	 * Removes by top-level index without refresh(); removeAtPosition uses this.
	 */
	public void removeAt(int position) {
		elements.removeElementAt(position);
	}

	public int size() {
		return elements.size();
	}

	public String toString() {
		return this.getName();
	}

	/**
	 * Replaces the contents with copies of the other sequence's top-level elements and adopts its
	 * owner and name. A null copy is skipped.
	 */
	public void copyFrom(Sequence sequence) {
		this.owner = sequence.getOwner();
        this.elements.removeAllElements();
        for (int i = 0; i < sequence.size(); i++) {
            final TimerMode copy = sequence.get(i).copy();
            if (copy != null) {
                this.elements.add(copy);
            }
        }
        this.name = sequence.getName();
	}


	public SettingsBase getOwner() {
		return owner;
	}

	public void addFirst(TimerMode e) {
		elements.add(0, e);
	}

	/**
	 * Repairs the sequence in place. It returns true only when the first pass found nothing to
	 * fix. After any repair it returns false, even though the recursion has left the sequence
	 * repaired.
	 */
	public boolean validate() {
		messages.removeAllElements();
		return validateRecursive();
	}


	/**
	 * Each pass fixes one problem and recurses. The inner result is discarded, so isValid stays
	 * false on any pass that made a change.
	 */
	private boolean validateRecursive() {
		boolean isValid = false;
		boolean needsAnother = false;
		if (ensureNotEmpty()) {
			needsAnother = true;
		} else if (removeEmptyRepeats()) {
			messages.add(EMPTY_LAPS_MESSAGE);
			needsAnother = true;
		} 
		if (needsAnother) {
			validateRecursive();
		} else {
			isValid = true;
		}
		return isValid;
	}
	
	public Vector getMessages() {
		return messages;
	}

	/**
	 * Checks only the top level; when it is empty, one default ActionMode with base value 10 is
	 * added.
	 */
	public boolean ensureNotEmpty() {
		boolean outCome = false;
		if (this.size() == 0) {
			this.add(new ActionMode(this.owner, 10, "",  new TimerMusicSettings(this.owner), new PathSettings(this.owner)));
			this.messages.add(EMPTY_LIST_MESSAGE);
			outCome = true;
		}
		return outCome;
	}
	
	/**
	 * Removes containers whose getLapCount() is zero or less, searching nested sequences too.
	 * Returns true if anything was removed.
	 */
	public boolean removeEmptyRepeats() {
		boolean outCome = false;
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			TimerMode element = (TimerMode) i.next();
			if (element.isLapBased()) {
				LapsMode laps = (LapsMode) element;
				if (laps.getLapCount() <= 0) {
					// The loop stops right after the removal, because the list's fail-fast
					// iterator would throw ConcurrentModificationException on the next step.
					this.remove(element);
					outCome = true;
					break;
				} else {
					if (laps.getLaps().removeEmptyRepeats()) {
						// After a removal further down, this level is scanned again and the result
						// of that rescan is ignored.
						removeEmptyRepeats();
						outCome = true;
						break;
					}
				}
			}
		}
		return outCome;
	}

    /**
     * This should go down into the leaf nodes and get the current cursor position
     */
    public final int cursorPosition() {
        // We have some internal function to determine the total size of a group of elements
        int flattenedPosition = 0;
        // Adds the span of every top-level element before the cursor. For example, with [A, L(B,
        // C), D] and cursor 2, the result is 1 + 3 = 4, the flattened position of D.
        for (int i = 0; i < cursor; i++) {
            final TimerMode e = get(i);
            if (e.isLapBased()) {
                final LapsMode lapsElement = (LapsMode) e;
                flattenedPosition += lapsElement.getLaps().count() + 1;
            } else {
                flattenedPosition++;
            }
        }
        final TimerMode cursorElement = get(this.cursor);
        if (cursorElement.isLapBased()) {
            LapsMode lapsCursor = (LapsMode) cursorElement;
            // The container's nested cursor position is added, because its nested elements come
            // before the container itself in flattened order.
            return flattenedPosition + lapsCursor.getLaps().cursorPosition();
        }
        return flattenedPosition;
    }

    /**
     * Scans flattened positions from 0 to count() - 1 and compares by identity. Each elementAt
     * call walks from the top, so the cost grows with the square of count(). Returns -1 when
     * target is absent.
     */
    public Integer indexOf(TimerMode target) {
        final int sequenceSize = this.count();
        for (int i = 0; i < sequenceSize; i++) {
            if (this.elementAt(i) == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the element at the given offset from the cursor.
     *
     * @return element if exists, otherwise null
     */
    public TimerMode peek(int offset) {
		// Counts the offset in top-level elements from the cursor, without wrapping, and returns
		// null past the end.
		return (cursor + offset) < this.size() ? get(cursor + offset) : null;
	}
}
