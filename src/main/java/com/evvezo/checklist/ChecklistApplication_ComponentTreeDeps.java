/*
 * An empty final class with no fields, methods or constructors, so it holds no state and does
 * nothing at run time.
 */
package com.evvezo.checklist;

public final class ChecklistApplication_ComponentTreeDeps {
}
