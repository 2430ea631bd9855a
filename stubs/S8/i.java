// Stand-in for the record-descriptor library's property accessor. It is Java, so that accessors may take the record as nullable or not.
package S8;

public interface i {
  Object __pika$PropertyGet(Object obj, int index);

  void __pika$PropertySet(Object obj, int index, Object value);
}
