package me.DradeRen.Data;

/**
 * A data file which loads and saves its own contents.
 */
public abstract class DataFile extends AbstractCustomFile {
	
	/**
	 * The name may include folders, as in AbstractCustomFile.
	 */
	public DataFile(IManager manager, String name) {
		super(manager, name);
	}
	
	/**
	 * Subclasses decide how their contents map onto the configuration.
	 */
	public abstract void load();
	
	public abstract void save();
	
	public void delete() {
		getFile().delete();
	}
}
