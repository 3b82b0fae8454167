/*
 * Keeps the list of workout presets, each a Sequence of timer items, and converts it to and from
 * XML. loadFromXml clears the list and, depending on the stored format version, either rebuilds
 * presets from an older flat layout or parses the nested layout with the recursive parsePreset,
 * then tops the list up with built-in presets from createDefaultPreset. writePresets emits the
 * nested layout through buildPresetsElement, buildPresetElement and buildItemElement, which
 * recurse through item laps the same way parsePreset reads them, so what is written loads back
 * through the minor-2-or-newer branch.
 */
package com.zenbevex.library.manager;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.zenbevex.library.core.XmlHelper;

public class PresetManager extends XmlHelper
{

	private SettingsBase settings = null;
	/**
	 * Live list of Sequence objects; getPresets hands out this same Vector, so changes made by
	 * callers show up here.
	 */
	private final Vector presets;


	public PresetManager(final SettingsBase settings)
	{
		// The XML helper is rooted at the settings' files directory, the same directory passed to
		// the music and sound XML readers and writers.
		super(settings.getFilesDir());
		this.settings = settings;

		presets = new Vector();
	}

	public Vector getPresets()
	{
		return presets;
	}

	public boolean hasPresets()
	{
		return (presets != null) && (!presets.isEmpty());
	}

	/**
	 * Rebuilds presets from doc; totalPresets is used only by the minor-2-or-newer branch, to add
	 * built-in presets after parsing. On a version it does not handle, it prints a message and
	 * leaves the list empty.
	 */
	public void loadFromXml(int xmlMajorVersion, int xmlMinorVersion, Document doc, int totalPresets)
	{
		presets.removeAllElements();

		if (xmlMajorVersion == 1)
		{
			// Minor versions 0 and 1 are read as one flat list of items per preset, with laps
			// nesting rebuilt afterwards.
			if (xmlMinorVersion < 2)
			{
				Node nNode, sNode;
				Sequence tempSeq = null;
				// getElementsByTagName matches descendants at any depth, so every matching element
				// in the document is visited.
				NodeList timerCounterList1 = doc.getElementsByTagName("presets");

				for (int temp1 = 0; temp1 < timerCounterList1.getLength(); temp1++)
				{

					nNode = timerCounterList1.item(temp1);

					// Presets element
					if (nNode.getNodeType() == Node.ELEMENT_NODE)
					{
						Element presetsElement = (Element) nNode;
						NodeList timerCounterList2NODE = presetsElement.getElementsByTagName("aTimerCounterItemList");

						// Preset element
						for (int temp2 = 0; temp2 < timerCounterList2NODE.getLength(); temp2++)
						{

							sNode = timerCounterList2NODE.item(temp2);

							if (sNode.getNodeType() == Node.ELEMENT_NODE)
							{
								Element eElement2 = (Element) sNode;

								NodeList timerCounterItemListNODE = eElement2.getElementsByTagName("timer_data");

								Vector prevPreset = new Vector();
								String name = eElement2.getElementsByTagName("name").item(0).getTextContent();

								for (int temp3 = 0; temp3 < timerCounterItemListNODE.getLength(); temp3++)
								{

									Node itemListNode = timerCounterItemListNODE.item(temp3);

									if (itemListNode.getNodeType() == Node.ELEMENT_NODE)
									{
										Element eElement3 = (Element) itemListNode;
										NodeList timerCounterItemNODE = eElement3.getElementsByTagName("aTimerCounterItem");

										// Timer items
										for (int temp4 = 0; temp4 < timerCounterItemNODE.getLength(); temp4++)
										{

											Node timerCounterItemNode = timerCounterItemNODE.item(temp4);

											if (timerCounterItemNode.getNodeType() == Node.ELEMENT_NODE)
											{

												Element eElement4 = (Element) timerCounterItemNode;
												String bInfoString = "";
												// Missing child elements default to an empty text
												// and to mode and value 0; a present but non-numeric
												// mode or value makes parseInt throw
												// NumberFormatException, which nothing in this
												// branch catches.
												int bMode = 0;
												int bValue = 0;

												if (eElement4.getElementsByTagName("infostring").getLength() > 0)
												{
													bInfoString = eElement4.getElementsByTagName("infostring").item(0).getTextContent();
												}
												if (eElement4.getElementsByTagName("mode").getLength() > 0)
												{
													bMode = Integer.parseInt(eElement4.getElementsByTagName("mode").item(0).getTextContent());
												}
												if (eElement4.getElementsByTagName("value").getLength() > 0)
												{
													bValue = Integer.parseInt(eElement4.getElementsByTagName("value").item(0).getTextContent());
												}

												TimerMode newItem = null;
												// Each item gets its own fresh music and sound
												// settings; nothing is read into them in this
												// branch.
												TimerMusicSettings directory = new TimerMusicSettings(settings);
												PathSettings alersSounds = new PathSettings(settings);

												// Numeric modes 0, 1 and 2 map to action, rest and
												// laps items; any other mode leaves newItem null,
												// and the item is dropped.
												if (bMode == 0)
												{
													newItem = new ActionMode(settings, bValue, bInfoString, directory, alersSounds);
												}
												else if (bMode == 1)
												{
													newItem = new RestElement(settings, bValue, bInfoString, directory, alersSounds);
												}
												else if (bMode == 2)
												{
													newItem = new LapsMode(settings, bValue, bInfoString, directory, alersSounds);
												}

												if (newItem != null)
												{
													prevPreset.add(newItem);
												}

											}

										}
									}
								}
								// A Sequence is added for each preset element, even when it holds
								// no items.
								tempSeq = new Sequence(settings);
								tempSeq.setName(name);
								presets.add(tempSeq);
								// Walking backwards and inserting at the front keeps the order,
								// and once a laps item is met every earlier item goes into its
								// laps instead of the root. Example: flat items [A, L, B] with L
								// laps-based give root [L, B] with A inside L's laps; a second
								// laps item further back would nest inside the first.
								Sequence mRootPointer = tempSeq;
								// Now we have to put items in the right order
								for (int i = prevPreset.size() - 1; i >= 0; i--)
								{
									TimerMode item = (TimerMode) prevPreset.get(i);

									if (item.isLapBased())
									{
										LapsMode corItem = (LapsMode) item;
										mRootPointer.addFirst(corItem);
										// Following items go into the laps of this item
										mRootPointer = corItem.getLaps();
									}
									else
									{
										mRootPointer.addFirst(item);
									}
								}
							}
						}
					}
				}

			}
			else if (xmlMinorVersion >= 2)
			{

				// An exception anywhere in parsing ends the loop; presets already added stay, and
				// the rest of the list is filled with defaults below.
				try
				{
					Element presetsElement = findFirstElement(doc, "presets");
					Node sNode = presetsElement.getFirstChild();

					// Preset element
					while (sNode.getNextSibling() != null)
					{
						sNode = sNode.getNextSibling();

						if (sNode.getNodeType() == Node.ELEMENT_NODE)
						{
							Element presetElement = (Element) sNode;
							Sequence preset = parsePreset(settings, presetElement, xmlMajorVersion, xmlMinorVersion);
							presets.add(preset);
						}
					}
				}
				catch (Exception e)
				{
					System.out.println("Exception while loading PRESETS from XML file !!!!!!!!!!!!!!!!!!!!!!!!!!!");
					e.printStackTrace();
				}

				// Runs even after a parse failure. Defaults are chosen by position: with 3 parsed
				// presets and totalPresets 8, indices 3 to 7 are added; a list already at or over
				// totalPresets is left as it is.
				fillDefaultPresets(totalPresets);
			}
			else
			{
				System.out.println("[readXmlFile] Wrong Minor XML version: V" + xmlMajorVersion + "." + xmlMinorVersion);
			}
		}
		else
		{
			System.out.println("[readXmlFile] Wrong Major XML version: V" + xmlMajorVersion + "." + xmlMinorVersion);
		}
	}

	/**
	 * Beware of Node.getTextContent() !!! It will return the text of all the
	 * elements within the node (it will recursively drill down to all children).
	 */
	private static Sequence parsePreset(SettingsBase settings, Element presetElement, int major, int minor)
	{
		// Reads one preset element: its name child and the items inside its timer_data child;
		// other child elements are ignored. It is called again for a nested aTimerCounterItemList,
		// so laps are parsed by the same rules at any depth.
		Sequence preset = new Sequence(settings);
		Node sNode = presetElement.getFirstChild();
		String name = "";

		while (sNode.getNextSibling() != null)
		{
			sNode = sNode.getNextSibling();

			if (sNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element e3 = (Element) sNode;
				String label = e3.getNodeName();

				if (label.equals("name"))
				{
					name = e3.getTextContent();
				}
				else if (label.equals("timer_data"))
				{
					// times
					Node ttNode = e3.getFirstChild();
					// An empty timer_data, as a preset with no items is written, has no child.
					while (ttNode != null && ttNode.getNextSibling() != null)
					{
						ttNode = ttNode.getNextSibling();

						// Every element child of timer_data is treated as an item, whatever its
						// tag name.
						if (ttNode.getNodeType() == Node.ELEMENT_NODE)
						{
							Element aTimerCounterItem = (Element) ttNode;

							Node TNode = aTimerCounterItem.getFirstChild();

							// Directory settings
							TimerMusicSettings musicSettings = new TimerMusicSettings(settings);
							// The music and sound readers receive the whole item element and the
							// format version; the loop below ignores any children other than the
							// four it names.
							new DirectoryMusicXml(settings.getFilesDir(), musicSettings).load(major, minor, aTimerCounterItem);

							// Sound settings
							PathSettings pathSettings = new PathSettings(settings);
							new SoundXml(settings.getFilesDir(), pathSettings).load(major, minor, aTimerCounterItem);

							String valueString = "";
							String infoString = "";
							String modeName = "";
							Sequence laps = null;
							// The order of infostring, mode, value and the nested list within the
							// item does not matter; a repeated tag keeps its last value.
							while (TNode.getNextSibling() != null)
							{
								TNode = TNode.getNextSibling();
								if (TNode.getNodeType() == Node.ELEMENT_NODE)
								{

									Element timerItemElement = (Element) TNode;
									String nodeName = timerItemElement.getNodeName();

									if (nodeName.equals("infostring"))
									{
										infoString = timerItemElement.getTextContent();
									}
									else if (nodeName.equals("mode"))
									{
										modeName = timerItemElement.getTextContent();
									}
									else if (nodeName.equals("value"))
									{
										valueString = timerItemElement.getTextContent();
									}
									else if (nodeName.equals("aTimerCounterItemList"))
									{
										laps = parsePreset(settings, timerItemElement, major, minor);
									}

								}
							}

							TimerMode newItem = null;

							// Mode names are compared exactly, case included; an unrecognised name
							// leaves newItem null, and the item is not added.
							if (modeName.equals("Action"))
							{
								newItem = new ActionMode(settings, valueString, infoString, musicSettings, pathSettings);
							}
							else if (modeName.equals("Rest"))
							{
								newItem = new RestElement(settings, valueString, infoString, musicSettings, pathSettings);
							}
							else if (modeName.equals("Laps"))
							{
								newItem = new LapsMode(settings, valueString, infoString, musicSettings, pathSettings);
							}
							else if (modeName.equals("Clock"))
							{
								newItem = new ClockMode(settings, valueString, infoString, musicSettings, pathSettings);
							}
							else if (modeName.equals("Stopwatch"))
							{
								newItem = new StopwatchElement(settings, valueString, infoString, musicSettings, pathSettings);
							}

							// Laps are attached only when the nested list parsed to at least one
							// item, matching buildItemElement, which writes the nested list only
							// for non-empty laps.
							if ((laps != null) && (laps.size() > 0))
							{
								newItem.setLaps(laps);
							}

							if (newItem != null)
							{
								preset.add(newItem);
							}

						} // times
					}
				}
			}
		}

		// The name is set after the loop, so the name element may appear anywhere among the
		// children; without one, the preset is named with an empty string.
		preset.setName(name);
		return preset;

	}

	// OTHER PRESETS

	private Sequence createDefaultPreset(int index)
	{
		// Builds a built-in preset for a zero-based index: 0 to 7 give named examples, and any
		// higher index gives a generic workout. Every item gets its own new music and sound
		// settings.
		Sequence p = new Sequence(settings);
		LapsMode inlineLaps;
		switch (index)
		{
			case 0:// Tabata
			{
				p.setName("Tabata");
				inlineLaps = new LapsMode(settings, 7, "", new TimerMusicSettings(settings), new PathSettings(settings));

				inlineLaps.addLap(new RestElement(settings, 10, "Recovery", new TimerMusicSettings(settings), new PathSettings(settings)));
				inlineLaps.addLap(new ActionMode(settings, 20, "Ultra-intense", new TimerMusicSettings(settings), new PathSettings(settings)));
				// The sequence holds a prepare rest and one action ahead of the LapsMode block,
				// which holds a rest and then an action in the order addLap was called.
				p.add(new RestElement(settings, 10, "Prepare", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(new ActionMode(settings, 20, "Ultra-intense", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(inlineLaps);
				break;
			}
			case 1:// The Gibala
			{
				p.setName("Gibala");
				inlineLaps = new LapsMode(settings, 7, "", new TimerMusicSettings(settings), new PathSettings(settings));

				inlineLaps.addLap(new RestElement(settings, 75, "Recovery", new TimerMusicSettings(settings), new PathSettings(settings)));
				inlineLaps.addLap(new ActionMode(settings, 60, "Intense exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(new RestElement(settings, 180, "Warming up", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(new ActionMode(settings, 60, "Intense exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(inlineLaps);
				break;
			}
			case 2:// Exercises
			{
				p.setName("Exercises");
				LapsMode unitLaps = new LapsMode(settings, 4, "", new TimerMusicSettings(settings), new PathSettings(settings));

				unitLaps.addLap(new StopwatchElement(settings, 30, "20 x Set-ups", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps.addLap(new ActionMode(settings, 20, "2th exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps.addLap(new ActionMode(settings, 10, "3rd exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				inlineLaps = new LapsMode(settings, 5, "", new TimerMusicSettings(settings), new PathSettings(settings));

				inlineLaps.copyLaps(new RestElement(settings, 120, "Recovery", new TimerMusicSettings(settings), new PathSettings(settings)));
				inlineLaps.copyLaps(unitLaps);
				p.add(new RestElement(settings, 5, "Prepare", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(inlineLaps);
				break;
			}
			case 3:// Force to skip when finished
			{
				p.setName("StopWatch: push skip when finished");
				LapsMode unitLaps = new LapsMode(settings, 8, "", new TimerMusicSettings(settings), new PathSettings(settings));

				unitLaps.addLap(new StopwatchElement(settings, 30, "20 x Squats", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps.addLap(new StopwatchElement(settings, 30, "20 x Set-ups", new TimerMusicSettings(settings), new PathSettings(settings)));
				inlineLaps = new LapsMode(settings, 5, "", new TimerMusicSettings(settings), new PathSettings(settings));

				// We can add more than one exercise: a mix of stopwatch mode
				inlineLaps.addLap(unitLaps);
				inlineLaps.addLap(new RestElement(settings, 240, "Recovery", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(new RestElement(settings, 5, "Prepare", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(inlineLaps);
				break;
			}
			case 4:// Timer
			{
				p.setName("Basic Timer");
				p.add(new ActionMode(settings, 300, "Timer", new TimerMusicSettings(settings), new PathSettings(settings)));
				break;
			}
			case 5:// ClockMode
			{
				p.setName("Clock Example");
				LapsMode unitLaps2 = new LapsMode(settings, 2, "", new TimerMusicSettings(settings), new PathSettings(settings));

				unitLaps2.addLap(new ActionMode(settings, 60, "1st exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps2.addLap(new RestElement(settings, 10, "2th exercise", new TimerMusicSettings(settings), new PathSettings(settings)));

				// The clock item takes its value as the text 00:00 rather than as an int.
				p.add(new ClockMode(settings, "00:00", "Countdown for the next hour", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(unitLaps2);
				break;
			}
			case 6:// Complex workout
			{
				p.setName("Complex workout");
				LapsMode unitLaps3 = new LapsMode(settings, 8, "", new TimerMusicSettings(settings), new PathSettings(settings));

				unitLaps3.addLap(new ActionMode(settings, 20, "1st exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps3.addLap(new ActionMode(settings, 10, "2th exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				LapsMode unitLaps2 = new LapsMode(settings, 8, "", new TimerMusicSettings(settings), new PathSettings(settings));

				unitLaps2.addLap(new ActionMode(settings, 20, "1st exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps2.addLap(new ActionMode(settings, 10, "2th exercise", new TimerMusicSettings(settings), new PathSettings(settings)));

				inlineLaps = new LapsMode(settings, 5, "", new TimerMusicSettings(settings), new PathSettings(settings));

				inlineLaps.addLap(unitLaps2);
				inlineLaps.addLap(unitLaps3);
				inlineLaps.addLap(new RestElement(settings, 240, "Recovery", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(new RestElement(settings, 5, "Prepare", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(inlineLaps);
				break;
			}
			case 7:// A little more complex
			{
				p.setName("Basic Structure");
				LapsMode unitLaps = new LapsMode(settings, 2, "", new TimerMusicSettings(settings), new PathSettings(settings));

				unitLaps.addLap(new ActionMode(settings, 180, "1st exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps.addLap(new RestElement(settings, 30, "2th exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(new RestElement(settings, 5, "Prepare", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(unitLaps);
				break;
			}
			default:
			{
				// Names are one-based: index 8 yields "9: Workout".
				p.setName("" + (index + 1) + ": Workout");
				LapsMode unitLaps = new LapsMode(settings, 3, "", new TimerMusicSettings(settings), new PathSettings(settings));

				unitLaps.addLap(new ActionMode(settings, 180, "1st exercise", new TimerMusicSettings(settings), new PathSettings(settings)));
				unitLaps.addLap(new RestElement(settings, 10, "Recovery", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(new RestElement(settings, 5, "Prepare", new TimerMusicSettings(settings), new PathSettings(settings)));
				p.add(unitLaps);
				break;
			}
		} // switch
		return p;
	}

	/**
	 * Appends createDefaultPreset(i) for each position i from the current size up to totalPresets
	 * minus one.
	 */
	private void fillDefaultPresets(int totalPresets)
	{
		int presetNumber = presets.size();
		for (int i = presetNumber; i < totalPresets; i++)
		{
			presets.add(createDefaultPreset(i));
		}

	}

	/**
	 * Replaces the whole list with defaults; the result is true when the count matches. For
	 * example, totalPresets 0 gives an empty list and true, and a negative total gives false.
	 */
	public boolean loadDefaultPresets(int totalPresets)
	{
		presets.removeAllElements();
		fillDefaultPresets(totalPresets);

		return (presets.size() == totalPresets);
	}

	/**
	 * Serializes the given list, not the manager's own presets field, by appending one presets
	 * element to rootElement.
	 */
	public void writePresets(Document doc, Element rootElement, Vector presetsList2)
	{
		rootElement.appendChild(buildPresetsElement(doc, presetsList2));
	}

	private Element buildPresetsElement(Document doc, Vector presets)
	{
		Element presetsElement = doc.createElement("presets");
		// The raw Vector is cast without a check, so an element that is not a Sequence fails with
		// ClassCastException during iteration.
		for (Sequence preset : (Vector<Sequence>) presets)
		{
			presetsElement.appendChild(buildPresetElement(doc, preset));
		}

		return presetsElement;
	}

	/**
	 * Writes the nested layout that parsePreset reads: an aTimerCounterItemList holding name and
	 * then timer_data, with one aTimerCounterItem per item.
	 */
	private Element buildPresetElement(Document doc, Sequence preset)
	{
		Element nameElement = doc.createElement("name");
		// Concatenating with an empty string writes a null name as the text null.
		nameElement.appendChild(doc.createTextNode(preset.getName() + ""));

		// timer_data = TIME ITEMS
		Element timerDataElement = doc.createElement("timer_data");
		for (TimerMode item : (Iterable<TimerMode>) preset)
		{
			timerDataElement.appendChild(buildItemElement(doc, item));
		}

		// The preset element brings name and timer items
		Element presetElement = doc.createElement("aTimerCounterItemList"); // PRESETS
		presetElement.appendChild(nameElement);
		presetElement.appendChild(timerDataElement);
		return presetElement;
	}

	private Element buildItemElement(Document doc, TimerMode item)
	{
		Element modeElement = doc.createElement("mode");
		modeElement.appendChild(doc.createTextNode(item.getModeName()));
		Element valueElement = doc.createElement("value");
		valueElement.appendChild(doc.createTextNode(item.getValueString()));
		Element infoStringElement = doc.createElement("infostring");
		infoStringElement.appendChild(doc.createTextNode(item.getCustomText()));

		DirectoryMusicXml alertSettingsXmlInput = new DirectoryMusicXml(settings.getFilesDir(), item.getAlertSettings());
		SoundXml mSoundXml = new SoundXml(settings.getFilesDir(), item.getReminderSettings());

		// Child order is mode, value and infostring, then whatever the music and sound writers
		// add, then any nested laps list; parsePreset does not depend on this order.
		Element timerCounterItemElement = doc.createElement("aTimerCounterItem");
		timerCounterItemElement.appendChild(modeElement);
		timerCounterItemElement.appendChild(valueElement);
		timerCounterItemElement.appendChild(infoStringElement);

		// Music and sounds
		alertSettingsXmlInput.save(doc, timerCounterItemElement);
		mSoundXml.save(doc, timerCounterItemElement);

		// Recursion
		Sequence laps = item.getLaps();
		// Recurses into buildPresetElement for the laps, so nesting depth in the XML mirrors the
		// item tree; empty laps write nothing.
		if ((laps != null) && (laps.size() > 0))
		{
			timerCounterItemElement.appendChild(buildPresetElement(doc, laps));
		}

		return timerCounterItemElement;

	}
}
