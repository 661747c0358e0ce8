/*
 * A plain holder for six strings: editProfile, registration, faq, legalnotice, privacypolicy and
 * contact, with a getter and a setter for each and no checks on any value.
 */
package de.galtania.testerapp.model;

public class SettingsParameters {
	private String editProfile;
	private String registration;
	private String faq;
	private String legalnotice;
	private String privacypolicy;
	private String contact;

	/**
	 * Leaves all six values null until the setters fill them.
	 */
	public SettingsParameters() {
		super();
	}

	/**
	 * Copies the six arguments into the fields in the order given; nulls are stored as they are.
	 */
	public SettingsParameters(String editProfile, String registration,
			String faq, String legalnotice, String privacypolicy, String contact) {
		super();
		this.editProfile = editProfile;
		this.registration = registration;
		this.faq = faq;
		this.legalnotice = legalnotice;
		this.privacypolicy = privacypolicy;
		this.contact = contact;
	}

	public String getEditProfile() {
		return editProfile;
	}

	public void setEditProfile(String editProfile) {
		this.editProfile = editProfile;
	}

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
	}

	public String getFaq() {
		return faq;
	}

	public void setFaq(String faq) {
		this.faq = faq;
	}

	public String getLegalnotice() {
		return legalnotice;
	}

	public void setLegalnotice(String legalnotice) {
		this.legalnotice = legalnotice;
	}

	public String getPrivacypolicy() {
		return privacypolicy;
	}

	public void setPrivacypolicy(String privacypolicy) {
		this.privacypolicy = privacypolicy;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

}
