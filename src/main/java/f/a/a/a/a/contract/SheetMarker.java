/*
 * Declares no members; the call log bottom sheet implements it as a tag.
 */
package f.a.a.a.a.contract;

public interface SheetMarker {
}
