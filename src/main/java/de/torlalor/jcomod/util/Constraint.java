package de.torlalor.jcomod.util;

/**
 * Interface for constraints. Implementing classes can check if elements satisfy
 * a constraint. Two common examples are: a range check, or a check for illegal
 * characters.
 * 
 * 
 */
public interface Constraint {

	/**
	 * Check if this object satisfies a constraint.
	 * 
	 * @param obj
	 *            The object to check.
	 * @return True if the object satisfies this constraint, false otherwise.
	 */
	public boolean isSatisfiedBy(Object obj);

}
