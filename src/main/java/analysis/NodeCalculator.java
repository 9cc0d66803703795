/*
 * Declares NodeCalculator in the analysis package as a class without members.
 */
package analysis;

public class NodeCalculator {
}
