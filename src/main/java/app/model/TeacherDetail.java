/*
 * Holds a teacher's profile as eight strings, each with one getter and setter. birthDate is stored
 * as received text, not as a parsed date. nik, phone and email are not validated here, and any
 * field never set reads as null.
 */
package app.model;

public class TeacherDetail {
    private String nik, name, address, birthDate, birthPlace, religion, phone, email;

    public String getNik() { return nik; }
    public void setNik(String nik) { this.nik = nik; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public String getBirthPlace() { return birthPlace; }
    public void setBirthPlace(String birthPlace) { this.birthPlace = birthPlace; }
    public String getReligion() { return religion; }
    public void setReligion(String religion) { this.religion = religion; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
