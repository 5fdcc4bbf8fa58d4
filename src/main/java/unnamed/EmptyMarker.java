/*
 * Interface whose shared EMPTY instance serves as a member-less placeholder.
 */
package unnamed;

public interface EmptyMarker {

    EmptyMarker EMPTY = new EmptyMarker(){};

}
