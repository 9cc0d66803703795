/*
 * Declares LoopAnalysis in the analysis package as a class without members.
 */
package analysis;

public class LoopAnalysis {
}
