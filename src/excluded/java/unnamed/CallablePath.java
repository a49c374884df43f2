/*
 * Identifies a callable by package, optional outer class and short name, with value equality and a
 * slash-separated text form; only those three fields take part in equality, hashing and printing,
 * while localName and topLevel are carried along unused by them.
 */
package unnamed;

public final class CallablePath {
	public static final Companion Companion = new Companion(null);

 	public static final ShortName ROOT_NAME = ReservedNames.ROOT;

 	/**
 	 * Built once at class load from ROOT_NAME, so ROOT_NAME must be initialised above this line.
 	 */
 	public static final FqNamePackage LOCAL_NAME = FqNamePackage.Companion.topLevel(CallablePath.ROOT_NAME);

 	public final FqNamePackage packageName;

 	/**
 	 * May be null; the short constructor always leaves it null, and hashCode and toString check
 	 * for that.
 	 */
 	public final FqNamePackage outerClass;

 	public final ShortName relativeName;

	public final ClassIdentifier localName;

 	public final FqNamePackage topLevel;

	/**
	 * Two paths are equal when packageName, outerClass and relativeName match; paths that differ
	 * only in localName or topLevel still count as equal.
	 */
	@Override
	public boolean equals(Object other) 
	{
		CallablePath _callablePath;
		if(this == other)
			return true;
		if(other instanceof CallablePath) {
			_callablePath = (CallablePath)other;
			if(Checks.areEqual(packageName, _callablePath.packageName) && Checks.areEqual(outerClass, _callablePath.outerClass) && Checks.areEqual(relativeName, _callablePath.relativeName))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() 
	{
		// 527 is 17 * 31, a usual seed; packageName and relativeName are dereferenced without a
		// null check, so both must be non-null here.
		int result = 527 + packageName.hashCode();
		result = 31 * result + (outerClass != null ? outerClass.hashCode() : 0);
		result = 31 * result + relativeName.hashCode();
		return result;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		// Package dots become slashes, so package "a.b" with no outer class and name "f" prints as
		// "a/b/f".
		sb.append(StringReplacer.replace(packageName.asString(), '.', '/', false, 4, null));
		sb.append("/");
		if(outerClass != null) {
			sb.append(outerClass);
			sb.append(".");
		}
		sb.append(relativeName);
		return sb.toString();
	}

	public CallablePath(FqNamePackage packageName, FqNamePackage outerClass, ShortName relativeName, ClassIdentifier localName, FqNamePackage topLevel)
	{
		this.packageName = packageName;
		this.outerClass = outerClass;
		this.relativeName = relativeName;
		this.localName = localName;
		this.topLevel = topLevel;
	}

	/**
	 * The parameter checks run after the delegating this() call, because Java requires that call
	 * to come first.
	 */
	public CallablePath(FqNamePackage packageName, ShortName callableName)
	{
		this(packageName, null, callableName, null, null);
		Checks.checkParameter(packageName, "packageName");
		Checks.checkParameter(callableName, "callableName");
	}

	public static final class Companion {
		public Companion(ConstructorMarker marker)
		{
			this();
		}

		public Companion()
		{
		}
	}
}
