/*
 * Holds a user's phone, address, username, email and role as strings, each set on its own.
 * SubjectAdapter displays the address and email from it.
 */
package app.model;

public class UserAccount {
    private String phone, address, username, email, role;

    public void setPhone(String phone) { this.phone = phone; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public void setUsername(String username) { this.username = username; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
}
