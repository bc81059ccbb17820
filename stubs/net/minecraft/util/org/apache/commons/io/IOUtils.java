// Stand-in for the IOUtils that CraftBukkit bundles: hands on to the JDK.
package net.minecraft.util.org.apache.commons.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
	public static long copy(InputStream in, OutputStream out) throws IOException { return in.transferTo(out); }
}
