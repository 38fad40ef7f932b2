package rmit.ai.clima.gui.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows folders and the files ending with one extension.
 */
public class ExtensionFilter extends FileFilter {

	private String description;
	private String extension;

	/**
	 * Creates a filter for one extension.
	 * 
	 * @param description
	 *            the text the file chooser shows for this filter
	 * @param extension
	 *            the file name ending to accept, such as ".air"
	 */
	public ExtensionFilter(String description, String extension) {
		// Neither value is checked, so a null extension makes accept throw for any file that is
		// not a folder.
		this.description = description;
		this.extension = extension;
	}

	/**
	 * Accepts folders, so the user can move through them, and files ending with the extension.
	 * 
	 * @param file
	 *            the file to check
	 * @return true if the file chooser should show the file
	 */
	@Override
	public boolean accept(File file) {
		// Folders always pass. The match is case-sensitive on the end of the name, so ".AIR" fails
		// a ".air" filter, and an extension given without its dot also matches names that merely
		// end in those letters.
		return file.isDirectory() || file.getName().endsWith(extension);
	}

	/**
	 * @return the description of this filter
	 */
	@Override
	public String getDescription() {
		return description;
	}
}
