/*
 * Exercises the library as a caller: a Label carries one bean property, a Names collection keeps
 * strings in a Java list behind the native hooks, and an NRectData carries a Rectangle through
 * native memory. main edits the collection, round-trips the rectangle, then prints the label's
 * properties by reflection.
 */
import com.pelnenor.geometry.jna.NRectData;
import com.pelnenor.jna.HNObject;
import com.pelnenor.jna.HNString;
import com.pelnenor.jna.NStringWrapper;
import com.pelnenor.jna.ptr.HNStringByReference;
import com.pelnenor.lang.NCore;
import com.pelnenor.lang.NObject;
import com.pelnenor.lang.NObjectBeanInfo;
import com.pelnenor.util.NStringCollection;
import com.sun.jna.ptr.IntByReference;

import java.awt.Rectangle;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the library as a caller would. The plain Java list in Names stands in for the native object
 * of the SDK, which is not here.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		Label label = new Label();
		label.setTitle("Hello");

		Names names = new Names(label);
		// These edits leave the backing list as zero, two: add appends one, the insert at 0 puts
		// zero in front, and set replaces one at index 1.
		names.add("one");
		names.add(0, "zero");
		names.set(1, "two");
		System.out.println("names: " + names);

		NRectData rect = new NRectData();
		// The rectangle sits in a block on the native heap, so dispose runs in finally even if a
		// conversion throws.
		try {
			rect.setObject(new Rectangle(1, 2, 3, 4));
			System.out.println("rect: " + rect.getObject());
		} finally {
			rect.dispose();
		}

		NObjectBeanInfo beanInfo = new NObjectBeanInfo(label);
		for (PropertyDescriptor property : beanInfo.getPropertyDescriptors()) {
			// Each getter is invoked on label, and a property without a write method is marked
			// read-only.
			System.out.println("property " + property.getName() + ": " + property.getReadMethod().invoke(label)
					+ (property.getWriteMethod() == null ? " (read-only)" : ""));
		}
	}

	public static class Label extends NObject {

		private String title;

		public Label() {
			super(new HNObject());
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	/**
	 * Binds the natives to a Java list; the paths that its flags turn off report a failure.
	 */
	static class Names extends NStringCollection {

		private final List<String> list = new ArrayList<String>();

		Names(NObject owner) {
			// With the flags off, add takes addNative, and removal by value reads to find an index
			// and then removes at it. These are the paths the collection tests record for
			// Strings(false, false).
			super(owner, false, false, false);
		}

		@Override
		protected int getCountNative(HNObject handle, IntByReference rValue) {
			rValue.setValue(list.size());
			return 0;
		}

		@Override
		protected int getNative(HNObject handle, int index, HNStringByReference rhValue) {
			// Each read copies the element into a newly allocated native string and returns its
			// handle.
			rhValue.setValue(new NStringWrapper(list.get(index)).getHandle());
			return 0;
		}

		@Override
		protected int setNative(HNObject handle, int index, HNString hValue) {
			list.set(index, NCore.toString(hValue));
			return 0;
		}

		@Override
		protected int addNative(HNObject handle, HNString hValue) {
			list.add(NCore.toString(hValue));
			return 0;
		}

		@Override
		protected int addWithOutIndexNative(HNObject handle, HNString hValue, IntByReference rIndex) {
			return -1;
		}

		@Override
		protected int addNative(HNObject handle, int index, HNString hValue) {
			list.add(index, NCore.toString(hValue));
			return 0;
		}

		@Override
		protected int removeWithOutIndexNative(HNObject handle, HNString hValue, IntByReference rIndex) {
			return -1;
		}

		@Override
		protected int removeAtNative(HNObject handle, int index) {
			list.remove(index);
			return 0;
		}

		@Override
		protected int removeRangeNative(HNObject handle, int index, int count) {
			return -1;
		}

	}

}
