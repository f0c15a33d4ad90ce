// Stand-in for a Firebase components value mapper (Firebase, served only from Google's repository)
// under the short name the code gives it: maps one value to another.
package f5;

public interface ValueMapper {
    Object apply(Object value);
}
