/*
 * FileManager keeps one ordered, shared list of presentation files. Each added File is wrapped in
 * a PrezentaciaSubor, whose type FileUtil detects and logs once, when the wrapper is built.
 * Callers remove and reorder entries by list index.
 */
package sk.ralbeno.fiit.team.files;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import sk.ralbeno.fiit.team.helpers.FileUtil;

public class FileManager {

	private static Logger logg = Logger.getLogger(FileManager.class);

	private static final FileManager INSTANCE = new FileManager();

	private FileManager() {
	}

	public static FileManager getInstance() {
		return INSTANCE;
	}

	private List<PrezentaciaSubor> files = new LinkedList<>();

	public boolean isFilesEmpty() {
		return files.isEmpty();
	}

	public void addFile(File subor) {
		files.add(new PrezentaciaSubor(subor));
	}

	public void removefile(int index) {
		// An index outside 0..size-1 throws IndexOutOfBoundsException.
		files.remove(index);
	}

	public void moveFileUp(int index) throws IndexOutOfBoundsException {
		// Swaps the entry with the one before it. For example, index 2 trades places with index 1,
		// while index 0 would use -1 and throws.
		Collections.swap(files, index, index - 1);
	}

	public void moveFileDown(int index) throws IndexOutOfBoundsException {
		// Swaps the entry with the one after it, so the last index throws because index+1 is past
		// the end.
		Collections.swap(files, index, index + 1);
	}

	public static class PrezentaciaSubor {

		private File subor;

		private FileType typSuboru;

		public PrezentaciaSubor(File subor) {
			this.subor = subor;
			this.typSuboru = FileUtil.getFileType(subor);
			logg.debug("subor " + subor.getPath() + " je typu " + typSuboru);
		}

		public File getSubor() {
			return subor;
		}

		public FileType getTypSuboru() {
			return typSuboru;
		}

		@Override
		public String toString() {
			// Gives only the file name, without its directory.
			return subor.getName();
		}
	}

	/**
	 * Returns the live list, not a copy, so callers that change it change the manager's order
	 * directly.
	 */
	public List<PrezentaciaSubor> getFiles() {
		return files;
	}
}
