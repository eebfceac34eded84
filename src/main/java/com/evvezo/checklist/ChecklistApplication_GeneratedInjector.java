package com.evvezo.checklist;

/**
 * SingletonC implements this, so the application component performs this injection.
 */
public interface ChecklistApplication_GeneratedInjector {
  void injectChecklistApplication(ChecklistApplication checklistApplication);
}
