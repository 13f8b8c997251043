/*
 * Describes two print dialogs as data so other code can build their Swing components by name. One
 * ResourceManager is created lazily on first use. initialize then registers a "PrintDialog" entry
 * and an "EigenschaftenPrintDialog" entry, each holding named control records with position, size,
 * text, colors and a fully qualified component class. No component is built here:
 * ResourceManager.createDialog and ResourceDialog.createControl later load these class names by
 * reflection. Both setup methods fetch the manager through getResourceManager, so initialize must
 * store the new manager before calling them.
 */
package com.torlalor.tools.print;

import com.torlalor.tools.resource.ResourceDialog;
import com.torlalor.tools.resource.ResourceManager;

import java.awt.Color;

public class PrintResources
{
	/**
	 * Shared by every caller. It stays null until getResourceManager or initialize runs and is
	 * never reset here, so later calls reuse the same dialogs.
	 */
	static ResourceManager m_ResourceManager = null;

	/**
	 * On the first call this runs initialize, so both dialogs are registered before the manager is
	 * returned.
	 */
	public static ResourceManager getResourceManager()
	{
		if (m_ResourceManager == null)
			initialize();

		return m_ResourceManager ;
	}

	public static void initialize()
	{
		// This guard makes repeated calls do nothing, so the dialogs are not registered twice.
		// Calling an initialize...Dialog method directly would still register again, and addDialog
		// would then replace the earlier entry of the same name.
		if (m_ResourceManager != null)
			return;

		// Assigned before the two setup calls because they call getResourceManager. If the field
		// were still null there, that call would run initialize again and recurse without end.
		m_ResourceManager = new ResourceManager();
		initializePrintDialog();
		initializeEigenschaftenPrintDialog();
	}
	
	/**
	 * Prepended to a simple class name to form the fully qualified name Class.forName needs, so
	 * "javax.swing." + "JButton" gives "javax.swing.JButton". A bare "JButton" would not load, and
	 * that control would produce no component.
	 */
	static final String m_SwingPrefix = "javax.swing."; // javax.swing.JLabel, javax.swing.JCheckBox

	/**
	 * Registers the main print dialog and its controls. Each addControl call passes name, x, y,
	 * width, height, enabled, visible, foreground, background, text, tooltip and class name, and
	 * enabled is stored inverted as readonly.
	 */
	public static void initializePrintDialog()
	{
		ResourceDialog l_Dialog = null;

		// Dialog bounds are x 100, y 100, width 400, height 300. createDialog later instantiates
		// the named class by reflection and gives it these bounds, so that class needs a public
		// no-argument constructor and must be a java.awt.Component.
		l_Dialog = getResourceManager().addDialog("PrintDialog", 100, 100, 400, 300, "com.torlalor.tools.print.PrintDialog");
		// Example: x 130, y 455, width 105, height 30 and enabled true, which is stored as
		// readonly false, so createControl calls setEnabled(true). It is also visible, has no
		// colors, shows the text "Abbrechen", has no tooltip and uses class javax.swing.JButton.
		// Passing a null color to setBackground makes an AWT component take its parent's color.
		l_Dialog.addControl("ButtonAbbrechen", 130, 455, 105, 30, true, true, null, null, "Abbrechen", null, m_SwingPrefix + "JButton");
		l_Dialog.addControl("ButtonOK", 20, 455, 95, 30, true, true, null, null, "OK", null, m_SwingPrefix + "JButton");
		l_Dialog.addControl("ButtonEigenschaften", 273, 30, 125, 30, true, true, null, null, "Eigenschaften...", null, m_SwingPrefix + "JButton");
		l_Dialog.addControl("WeitOption", 255, 425, 145, 30, true, true, null, null, "Weitere Optionen...", null, m_SwingPrefix + "JButton");
		l_Dialog.addControl("Preview", 300, 455, 100, 30, true, true, null, null, "Vorschau...", null, m_SwingPrefix + "JButton");
		// Coordinates are stored exactly as passed. Neither this file nor addControl compares them
		// with each other or with the dialog size, and several controls below share the same x and
		// y.
		l_Dialog.addControl("LabelName", 10, 30, 60, 20, true, true, null, null, "Name:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelTyp", 10, 60, 180, 20, true, true, null, null, "Typ:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelAusgabeIn", 293, 90, 80, 20, true, true, null, null, "in Datei", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelAnzahl", 10, 20, 80, 20, true, true, null, null, "Anzahl:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelSeitenProBlat", 10, 80, 100, 20, true, true, null, null, "Seiten pro Blatt", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelExemplare", 250, 20, 80, 20, true, true, null, null, "Exemplare", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelBezeichnung", 80, 20, 80, 20, true, true, null, null, "Bezeichnung", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelDrucken", 25, 425, 80, 20, true, true, null, null, "Drucken:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelPort", 10, 90, 80, 20, true, true, null, null, "Port:", null, m_SwingPrefix + "JLabel");
		// Combo boxes get a white background, but their empty text is never applied. createControl
		// only sets text on buttons, labels and text components, and a JComboBox is none of these.
		l_Dialog.addControl("ComboBoxDruckName", 60, 30, 200, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		l_Dialog.addControl("ComboBoxSeitenProBlat", 115, 80, 50, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		l_Dialog.addControl("ComboBoxDrucken", 90, 425, 143, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		// Check boxes and radio buttons are AbstractButton subclasses, so their text reaches
		// setText in createControl.
		l_Dialog.addControl("CheckBoxAusgabeIn", 273, 70, 80, 20, true, true, null, null, "Ausgabe", null, m_SwingPrefix + "JCheckBox");
		l_Dialog.addControl("CheckBoxSortieren", 10, 50, 80, 20, true, true, null, null, "Sortieren", null, m_SwingPrefix + "JCheckBox");
		l_Dialog.addControl("RadioButtonAlles", 10, 20, 80, 20, true, true, null, null, "Alles", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonAktuelle", 10, 80, 100, 20, true, true, null, null, "Aktuelle Seite", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonSeiten", 10, 50, 60, 20, true, true, null, null, "Seiten", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonAusfertigung", 10, 110, 100, 20, true, true, null, null, "Ausfertigung", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("TextFieldSeiten", 75, 50, 115, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		// Unlike most text fields here, this one and TextFieldPort pass a null background, so they
		// take their parent's color instead of white.
		l_Dialog.addControl("TextFieldTyp", 60, 60, 200, 20, true, true, null, null, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldAnzahlSeiten", 90, 20, 50, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldPort", 60, 90, 200, 20, true, true, null, null, "", null, m_SwingPrefix + "JTextField");
		// The five numbered Bezeichnung fields step 20 pixels down from y 50 to y 130, level with
		// the five Exemplare fields at x 250. Controls are found only by name, so the suffixes
		// must stay unique within this dialog, or a repeated name replaces the earlier control in
		// the table.
		l_Dialog.addControl("TextFieldBezeichnung1", 30, 50, 200, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldBezeichnung2", 30, 70, 200, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldBezeichnung3", 30, 90, 200, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldBezeichnung4", 30, 110, 200, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldBezeichnung5", 30, 130, 200, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldExemplare1", 250, 50, 50, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldExemplare2", 250, 70, 50, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldExemplare3", 250, 90, 50, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldExemplare4", 250, 110, 50, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("TextFieldExemplare5", 250, 130, 50, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
	}

	/**
	 * Registers the properties dialog. ButtonOK and ButtonAbbrechen reuse names from PrintDialog
	 * without conflict, because each ResourceDialog keeps its own control table.
	 */
	public static void initializeEigenschaftenPrintDialog()
	{
		ResourceDialog l_Dialog = null;

		// Uses the same 400 by 300 bounds as PrintDialog but a different class name, which
		// createDialog must also be able to load.
		l_Dialog = getResourceManager().addDialog("EigenschaftenPrintDialog", 100, 100, 400, 300, "com.torlalor.tools.print.PrintPropertyDialog");
		// Keys are compared exactly, so any getControl or createControl call must pass this name
		// character for character.
		l_Dialog.addControl("LabelPapiergroesse", 10, 10, 90, 20, true, true, null, null, "Papiergr\u0446\u042fe:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelPapierquelle", 10, 45, 80, 20, true, true, null, null, "Papierquelle:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelPapierart", 10, 80, 80, 20, true, true, null, null, "Papierart:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelAufloesung", 10, 10, 80, 20, true, true, null, null, "Aufl\u0446sung:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelHelligkeit", 10, 45, 80, 20, true, true, null, null, "Helligkeit:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelKontrast", 10, 80, 80, 20, true, true, null, null, "Kontrast:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelSkalierung", 10, 120, 80, 20, true, true, null, null, "Skalierung:", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelPerzent", 180, 120, 80, 20, true, true, null, null, "%", null, m_SwingPrefix + "JLabel");
		// The text is only displayed. addControl stores it, and nothing here parses or applies it.
		l_Dialog.addControl("LabelEinsBisTausen", 90, 100, 80, 20, true, true, null, null, "(1-1000)", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("LabelDruckgeschwindigkeit", 120, 55, 135, 20, true, true, null, null, "Druckgeschwindigkeit", null, m_SwingPrefix + "JLabel");
		l_Dialog.addControl("CheckBoxLetzteSeite", 10, 115, 210, 20, true, true, null, null, "Druck von letzter Seite anfangen", null, m_SwingPrefix + "JCheckBox");
		l_Dialog.addControl("CheckBoxGedreht", 240, 35, 80, 20, true, true, null, null, "Gedreht", null, m_SwingPrefix + "JCheckBox");
		l_Dialog.addControl("TextFieldSkalierung", 90, 120, 85, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JTextField");
		l_Dialog.addControl("ButtonAbbrechen", 244, 357, 100, 30, true, true, null, null, "Abbrechen", null, m_SwingPrefix + "JButton");
		l_Dialog.addControl("ButtonOK", 134, 357, 90, 30, true, true, null, null, "OK", null, m_SwingPrefix + "JButton");
		l_Dialog.addControl("ComboBoxPapiergroesse", 110, 10, 100, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		l_Dialog.addControl("ComboBoxPapierquelle", 110, 45, 100, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		l_Dialog.addControl("ComboBoxPapierart", 110, 80, 100, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		l_Dialog.addControl("ComboBoxAufloesung", 110, 10, 100, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		l_Dialog.addControl("ComboBoxHelligkeit", 110, 45, 100, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		l_Dialog.addControl("ComboBoxKontrast", 110, 80, 100, 20, true, true, null, Color.white, "", null, m_SwingPrefix + "JComboBox");
		// Radio buttons are recorded as separate controls. Nothing in this data groups them into a
		// ButtonGroup, so making the choices exclusive is not part of what it describes.
		l_Dialog.addControl("RadioButtonHochformat", 10, 35, 100, 20, true, true, null, null, "Hochformat", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonQuerformat", 120, 35, 100, 20, true, true, null, null, "Querformat", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonKein", 10, 35, 60, 20, true, true, null, null, "Kein", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonKurz", 110, 35, 90, 20, true, true, null, null, "Kurze Seite", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonLang", 240, 35, 90, 20, true, true, null, null, "Lange Seite", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonBeste", 10, 35, 100, 20, true, true, null, null, "Beste Qualit\u0434t", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonHohe", 130, 35, 80, 20, true, true, null, null, "Hohe", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonEconom", 210, 35, 110, 20, true, true, null, null, "Economy Mode", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonSchwarzWeiss", 65, 35, 100, 20, true, true, null, null, "schwarz/wei\u042f", null, m_SwingPrefix + "JRadioButton");
		l_Dialog.addControl("RadioButtonFarbe", 225, 35, 100, 20, true, true, null, null, "Farbe", null, m_SwingPrefix + "JRadioButton");
	}
}
